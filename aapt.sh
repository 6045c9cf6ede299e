#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars, puts their
# classes on the class path, and has aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar assets generated-sources/r && mkdir -p aar assets classes/com/android/tools generated-sources/r
res=() packages=com.velverex.ui.core
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
    [ -z "$(ls -A "$d/res" 2>/dev/null)" ] || res+=(-S "$d/res")
    [ ! -d "$d/assets" ] || cp -r "$d/assets/." assets/
    [ ! -s "$d/R.txt" ] || packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    -F resources.ap_ --extra-packages "$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quamevia.magicxylo\n' \
    "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" > classes/com/android/tools/test_config.properties

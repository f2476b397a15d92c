#!/usr/bin/env bash
# Unpacks the support-library AARs (their classes go onto the class path), links their resources
# with src/main/res into one resource apk with Debian's aapt2, generates R for the app and each
# library, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aar-res" "$target/generated-sources/r" "$target/classes" \
    "$target/test-classes/com/android/tools"
overlays=() packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-res/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    if [[ -f "$dir/classes.jar" ]]; then
        (cd "$target/classes" && jar xf "$OLDPWD/$dir/classes.jar")
    fi
    if [[ -d "$dir/res" ]] && [[ -n "$(ls -A "$dir/res")" ]]; then
        aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        overlays+=(-R "$dir/res.zip")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt2 compile --dir src/main/res -o "$target/aar-res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$target/aar-res/app.zip" \
    --java "$target/generated-sources/r" --extra-packages "$extra" -o "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.lorlalio.booster
PROPS

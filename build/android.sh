#!/usr/bin/env bash
# The Android steps that Maven lacks, run in generate-sources (see pom.xml):
# - the classes of the unpacked AARs go onto the class path (target/classes; test-only AARs into target/test-classes);
# - Debian's aapt makes R (app and library packages) and target/res.apk from src/main/res and each AAR's res/;
# - Robolectric's test_config.properties names that res.apk, the manifest and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
unpack() { # AAR, class output folder
    local dir=${1%.aar}
    unzip -qo "$1" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || [ -f "$dir/classes.jar" ]
    unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
}
for aar in "$out"/aars/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/test-aars/*.aar; do unpack "$aar" "$out/test-classes"; done
res=() packages=()
for dir in "$out"/aars/*/; do
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/res.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$out/res.apk
android_custom_package=com.selvatra.swedendatingapp
PROPS

#!/usr/bin/env bash
# Build step run by maven-antrun-plugin at generate-sources: unpacks each AAR that
# maven-dependency-plugin copied, puts its classes on the class path (runtime AARs into
# target/classes, test-only ones into target/test-classes), and runs Debian's aapt over the app's
# and the AARs' resources to make R (for the app and for each library package) and the resource APK
# that Robolectric loads.
# Usage: tools/aars.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
out=$1
framework=$2
unpack() {
  for aar in "$out"/aars/"$1"/*/*.aar; do
    [ -f "$aar" ] || continue
    if [ "$1" = test ] && [ -d "$out/aars/main/$(basename "$(dirname "$aar")")" ]; then continue; fi
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
mkdir -p "$out"/classes "$out"/test-classes/com/android/tools "$out"/generated-sources/r
unpack main "$out"/classes
unpack test "$out"/test-classes
res=() packages=()
for dir in "$out"/aars/main/*/*/; do
  if [ -d "$dir"res ]; then res+=(-S "$dir"res); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -J "$out"/generated-sources/r -F "$out"/magictv.ap_ --extra-packages "$extra"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.alrifen.magictv\n' \
  "$PWD"/src/main/AndroidManifest.xml "$out"/magictv.ap_ > "$out"/test-classes/com/android/tools/test_config.properties

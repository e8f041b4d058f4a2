#!/bin/bash
# The app's Android step (Maven's initialize phase): the sources less build/leave-out.txt, the AARs'
# resources merged with src/main/res, aapt's R classes and resource apk, each library's R, and the
# config that tells Robolectric where the manifest and resources are.
# Usage: android-prep.sh <app module dir> <app package> <framework-res.apk>
set -e
app=$1; pkg=$2; framework=$3
root=$(cd "$app/../.." && pwd); t=$app/target; scripts=$(cd "$(dirname "$0")" && pwd)
python3 "$scripts/copy-sources.py" "$root/src/main/java" "$root/build/leave-out.txt" "$t/src"
rm -rf "$t/android" "$t/generated-sources/r"; mkdir -p "$t/android/aars" "$t/android/assets" "$t/generated-sources/r"
resdirs=("$root/src/main/res")
for aar in "$t"/aar/*.aar; do
  d=$t/android/aars/$(basename "$aar" .aar); mkdir -p "$d"
  unzip -q -o "$aar" 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=("$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/android/assets/"
done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$t/android/assets/"
python3 "$scripts/merge-res.py" "$t/android/merged-res" "${resdirs[@]}"
cp "$root/src/main/AndroidManifest.xml" "$t/android/AndroidManifest.xml"
aapt package -f -m --no-version-vectors -M "$t/android/AndroidManifest.xml" -S "$t/android/merged-res" \
  -A "$t/android/assets" -I "$framework" -J "$t/generated-sources/r" -F "$t/android/resources.ap_"
python3 "$scripts/gen-lib-r.py" "$t/generated-sources/r" "$pkg" "$t/android/aars"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$t/android/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=$pkg
PROPS

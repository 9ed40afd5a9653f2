#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' resources through Debian's aapt, as the Android
# Gradle plugin would: writes R.java for the app and every library package, the resource APK,
# and com/android/tools/test_config.properties, which Robolectric reads.
# The AARs' classes go to target/classes, where the compilers and tests find them.
# Usage: bash aapt.sh TARGET_DIR   (run by the pom in generate-sources)
set -euo pipefail
target=$1
aar=$target/aar
res_args=(-S src/main/res)
packages=()
mkdir -p "$target/classes"
for file in "$aar"/*.aar; do
  dir=${file%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$file" && if [ -f classes.jar ]; then cd "$target/classes" && jar xf "$dir/classes.jar"; fi)
  if [ -d "$dir/res" ]; then
    # this aapt takes ids only in the <item type="id"> form
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixsadex.cptool
PROPS

#!/bin/sh
# Unpacks the AARs into the class path and makes R and resources.ap_ with aapt.
# Arguments: basedir, target dir, framework-res.apk, the code's extra R packages (colon-separated).
set -e
base=$1; target=$2; framework=$3; packages=$4
cd "$target"
res=""
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in aar/androidx.test*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p "$out"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; fi
  if [ -d "$dir/assets" ]; then mkdir -p assets; cp -R "$dir/assets/." assets/; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p generated-sources/r test-classes/com/android/tools assets
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res -A assets \
  -I "$framework" -J generated-sources/r --extra-packages "$packages" -F resources.ap_
# the tree holds this Manifest class already
rm -f generated-sources/r/com/welbelia/mainland/cic_merchant/Manifest.java
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.welbelia.mainland.cic_merchant
PROPS

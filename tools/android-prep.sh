#!/usr/bin/env bash
# Puts each AAR's classes on the class path and links the app's and the libraries' resources with
# Debian's aapt into target/generated-sources/r (R classes) and target/resources.ap_ (for Robolectric).
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root.
set -euo pipefail
root=$(pwd)
t=$root/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res)
[ -d src/main/res ] || { mkdir -p src/main/res; }
for d in stubs/res/*/; do [ -d "$d" ] && res+=(-S "$d"); done
pkgs=()
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  x=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$x"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$x" 2>/dev/null || true
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -x 'META-INF/*' -d "$t/classes" >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  [ -d "$x/res" ] && res+=(-S "$x/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# stubs/res/<package>/ holds the resources of a stand-in library, whose R is generated under <package>
for d in stubs/res/*/; do [ -d "$d" ] && pkgs+=("$(basename "$d")"); done
extra=$(IFS=:; echo "${pkgs[*]:-}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.garnovik.newbluecollar
P

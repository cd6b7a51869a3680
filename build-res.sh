#!/usr/bin/env bash
# Called by the Maven build (generate-sources), after copy-dependencies has put every AAR under
# target/aar. Unpacks each AAR: its classes.jar and libs/*.jar go into target/classes (on both
# compilers' and surefire's class paths), its res/ into the aapt run. Debian's aapt then makes R
# for the app and every library package with resources, and the resource apk that Robolectric
# loads through com/android/tools/test_config.properties.
set -euo pipefail
t=target
u=$t/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$u" "$t/generated-sources/r"
mkdir -p "$u/ids/res/values" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/*/*.aar; do
  d=$u/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$d/res" ]; then
    # aapt 1 knows no <id name="x"/>, and refuses android: attrs redeclared with a format.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
done
# Library layouts may use an id before any file defines it: declare every library id up front.
{
  echo '<resources>'
  cat "$u"/*/R.txt 2>/dev/null | awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'
} > "$u/ids/res/values/ids.xml"
res+=(-S "$u/ids/res")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.selrilio.shix
EOF

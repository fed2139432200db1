#!/usr/bin/env bash
# Build step (generate-sources): AAR classes onto the class path, app and library res linked with Debian's aapt
# (R classes, resources.ap_), Robolectric's test_config. Needs: apt-get install aapt android-framework-res
set -euo pipefail
t=target
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aar-files/*/*.aar; do
  d=$t/aars/$(basename "$(dirname "$aar")")/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [[ $d == */test/* ]] && out=$t/test-classes || out=$t/classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' '*module-info.class'
  done
done
rm -rf $t/aar-files # copy-dependencies keeps AARs of older versions: start each build from an empty folder
# aapt v1 takes aapt2's res after these rewrites: <id name/>, format= on android: attrs, percent dimens, forward "@id/"
find $t/aars/main -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id\s+name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")#\1\2#g' \
  -e 's#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#\1#g' \
  -e 's#<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $t/aars/main -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
# each library with res gets its R class under its own package; the app's res wins; no -v30+ folders (API 31 colours)
packages=$(for r in $t/aars/main/*/R.txt; do
  [ -s "$r" ] && grep -m1 -oP '\bpackage="\K[^"]+' "$(dirname "$r")"/AndroidManifest.xml
done | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --max-res-version 29 -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  $(printf -- '-S %s ' $t/aars/main/*/res) $(find $t/aars/main -maxdepth 2 -name assets -printf '-A %p ') \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages com.puzzle.game.app:com.phlt.knttjrbx.vneydhum:com.quexin.pickmedialib:"$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenreria.zdzq\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties

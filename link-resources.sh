#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs Maven copied, puts their classes on the class path,
# links the app's and the libraries' res with Debian's aapt (R classes + resources.ap_) and writes Robolectric's
# test_config. Needs: apt-get install aapt android-framework-res
set -euo pipefail
t=target
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/aars/main $t/aars/test $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for kind in main test; do
  for aar in $t/aar-files/$kind/*.aar; do
    [ -e "$aar" ] && unzip -qo "$aar" -d $t/aars/$kind/"$(basename "$aar" .aar)"
  done
done
rm -rf $t/aar-files # copy-dependencies keeps AARs of older versions: start each build from an empty folder
# AAR res is written for aapt2; these rewrites make aapt v1 accept it: <id name/> shorthand, format= on android:
# attrs in a declare-styleable, percent dimens as fractions, and forward "@id/" references in layouts
find $t/aars/main -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id\s+name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")#\1\2#g' \
  -e 's#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#\1#g' \
  -e 's#<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $t/aars/main -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
for jar in $t/aars/main/*/classes.jar $t/aars/main/*/libs/*.jar; do
  [ -e "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' '*module-info.class'
done
for jar in $t/aars/test/*/classes.jar; do
  [ -e "$jar" ] && unzip -qo "$jar" -d $t/test-classes -x 'META-INF/MANIFEST.MF' '*module-info.class'
done
# every library with resources gets its R class too, under its manifest's package
packages=$(for r in $t/aars/main/*/R.txt; do
  [ -s "$r" ] && grep -m1 -oP '\bpackage="\K[^"]+' "$(dirname "$r")"/AndroidManifest.xml
done | sort -u | paste -sd:)
# the app's res first (it wins); skip -v30+ folders (material's values-v31 use API-31 colours)
aapt package -f -m --auto-add-overlay --max-res-version 29 -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  $(printf -- '-S %s ' $t/aars/main/*/res) $(find $t/aars/main -maxdepth 2 -name assets -printf '-A %p ') \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages com.puzzle.game.app:com.phlt.knttjrbx.vneydhum:com.quexin.pickmedialib:"$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenreria.zdzq\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties

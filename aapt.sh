#!/bin/sh
# Run by Maven (generate-sources) after the AARs were copied to target/aars.
# Compiles src/main/res plus each AAR's res with Debian's aapt into target/app-res.apk
# (loaded by Robolectric, see src/test/resources/com/android/tools/test_config.properties),
# compiles the generated R classes and each AAR's classes.jar into target/classes.
set -e
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "aapt.sh: needs apt-get install aapt android-framework-res" >&2; exit 1; }
T=target
rm -rf $T/aar $T/r
mkdir -p $T/aar $T/r $T/classes
RES="" PKGS=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
# aapt 1 does not know the <id name="x"/> shorthand that newer AARs use
grep -rl '<id name=' $T/aar | xargs -r sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g'
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J $T/r -F $T/app-res.apk
javac -nowarn -d $T/classes $(find $T/r -name R.java)

#!/bin/sh
# Run by the build (generate-sources). Unpacks the AARs that Maven copied to target/aars, puts each
# one's classes.jar in target/classes, and has Debian's aapt write R.java for the app and for every
# library package with resources, and the resource package that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""
P=""
for a in $T/aars/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes; fi
    if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
P=${P#:}
COMMON="package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I $FRAMEWORK"
# The app's R keeps constant ids (its code switches on them); the libraries' R get non-constant ids.
aapt $COMMON -J $T/generated-sources/r -A src/main/assets -F $T/resources.ap_
aapt $COMMON --non-constant-id -J $T/generated-sources/r --custom-package ${P%%:*} --extra-packages "$P"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.it.prerakfirst
PROPS

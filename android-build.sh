#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plugin for: unpacks the AARs that
# maven-dependency-plugin copied into target/aar (and target/aar-test), puts their classes on the
# class path, then runs Debian's aapt over the app's and the AARs' resources. It writes R sources,
# target/resources.ap_ and the test_config.properties through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/test-config/com/android/tools
pkgs=(); res=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  rm -rf "$d"; unzip -q -o "$a" -d "$d"
  # utilcode's SnackbarUtils needs AndroidX Material: stubs/java holds a stand-in for it.
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 'com/blankj/utilcode/util/SnackbarUtils*'
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # AndroidX AARs (needed by utilcode) are renamed copies of support-library parts: their resources
  # would clash with the support library's, so they get only an R class over the same resources.
  case "$(basename "$a")" in
    androidx.*) pkgs+=("$pkg"); continue;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$pkg")
  fi
done
for a in $T/aar-test/*.aar; do
  d=$T/aar-x/test-$(basename "$a" .aar)
  rm -rf "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mall.ai
PROPS

#!/bin/bash
# usage: aapt.sh <target dir>; run from the project's basedir by exec-maven-plugin in generate-sources.
# Unpacks the AARs that Maven copied, links the resources with Debian's aapt (R for
# com.peldera.peldera_library and the support libraries), points Robolectric at the linked apk.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES=(); PKGS=()
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  for a in "$T/aar/$scope"/*.aar; do
    n=$(basename "$a" .aar); d="$T/aar/x/$n"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done; rm -rf "$out/META-INF"
    [ $scope = main ] || continue
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    # androidx.core's res clashes with support-compat's attrs under aapt: its R still comes from
    # --extra-packages, built from the support-compat copies.
    case "$n" in androidx.core.core-*) ls "$T"/aar/main/com.android.support.support-compat-*.aar >/dev/null 2>&1 && continue;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -A "$B/src/main/assets" -I "$FW" \
  -J "$T/generated-sources/r" --custom-package com.peldera.peldera_library --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
P

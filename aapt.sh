#!/bin/bash
# Links an app module's resources with those of its AAR libraries through Debian's aapt, writes one R
# class for each package that the code imports R from (all with the same ids), the resource apk, and the
# test_config.properties through which Robolectric finds them.
# Usage (from the module's build): aapt.sh <app package> [other packages that import R ...]
set -e
APP=$1; shift
T=target; S=(); PK=()
mkdir -p $T/classes $T/r.tmp $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  [ -f "$a" ] || continue
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "../$(basename "$a")" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' || true
  # Kotlin finds an AAR's top-level functions (viewModelScope, lifecycleScope ...) through its .kotlin_module
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  if [ -d "$d/res" ]; then
    # aapt reads <item type="id"> where newer tools write <id>
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    # takes no format on a framework attribute in a declare-styleable
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' {} +
    # and takes an @id/ that a layout defines only further down as @+id/
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res"); PK+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r.tmp -F $T/resources.ap_
for p in "$APP" "$@" "${PK[@]}"; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  sed "s/^package .*;/package $p;/" $T/r.tmp/R.java > "$T/generated-sources/r/${p//.//}/R.java"
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" > $T/test-classes/com/android/tools/test_config.properties

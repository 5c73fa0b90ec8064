#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
# 1. unpack each AAR copied by maven-dependency-plugin into target/aar/<name>/
# 2. merge the AARs' classes.jar (+ libs/*.jar) into target/classes (=> on compile + test classpath)
# 3. aapt: R.java for the app package and every AAR package; resource apk for Robolectric
# 4. target/test-classes/com/android/tools/test_config.properties (Robolectric's "build system API")
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt / android-framework-res missing: run ./build.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"
res_args=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$d/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$d/classes" ]; then
    case "$n" in androidx.*|com.google.android.material.*) ;;   # already AndroidX
      *) grep -rlq 'android/support/' "$d/classes" && python3 tools/jetify.py "$T"/jetifier/jetifier-core-*.jar "$d/classes" ;;
    esac
    cp -r "$d/classes/." "$T/classes/"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
res_dirs=(); for ((i=1; i<${#res_args[@]}; i+=2)); do res_dirs+=("${res_args[$i]}"); done
python3 tools/fix-aar-res.py "${res_dirs[@]}"
pkgs+=(com.welveno.ringelves com.welveno.base com.welveno.ad com.welveno.tools com.qq.e)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# second "android" package with framework attrs newer than API 29 (see tools/framework-extra)
aapt package -f -x -M tools/framework-extra/AndroidManifest.xml -S tools/framework-extra/res -F "$T/framework-extra.apk"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -I "$T/framework-extra.apk" \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_"
set +x
# Library R classes: instead of aapt --extra-packages (a full 2.7 MB copy of R per AAR), make the
# app's R.<type> classes non-final and give each AAR package an R whose nested classes extend them:
# the JVM resolves androidx.appcompat.R$attr.actionBarSize through the superclass.
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
APP_R="$T/generated-sources/aapt/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
types=$(grep -o 'public static class [a-z_]* {' "$APP_R" | awk '{print $4}')
for pkg in $(echo "$extra" | tr ':' ' '); do
  [ "$pkg" = "$APP_PKG" ] && continue
  dir="$T/generated-sources/aapt/${pkg//.//}"; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welveno.ringbox
PROPS
echo "android-res: ${#pkgs[@]} AARs unpacked, R stubs for $(echo "$extra" | tr ':' '\n' | grep -vc "^$APP_PKG\$") library packages"

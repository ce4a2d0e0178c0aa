#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build, without the Android SDK.
#  0. Copy src/main/java to target/java-src, less the files of the leave-out list (4th argument).
#  1. Unzip each AAR that maven-dependency-plugin copied to target/aar-files/{main,test};
#     put the classes.jar (and libs/*.jar) of the main AARs into target/classes and of the
#     test AARs into target/test-classes, where Maven's class paths see them.
#  2. Compile the app's resources plus every AAR's resources with Debian's aapt (v1, Android 10)
#     against Debian's framework-res.apk (API 29), and write:
#       target/aapt/resources.ap_                    compiled resources + manifest (Robolectric loads it)
#       target/generated-sources/r/**/R.java         R of the app package and of each library package
#       target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#
# Usage: aar-aapt.sh BASEDIR TARGETDIR [FRAMEWORK_RES_APK] [LEAVE_OUT_LIST]
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail

usage="usage: aar-aapt.sh BASEDIR TARGETDIR [framework-res.apk] [leave-out list]"
BASEDIR=$(cd "${1:?$usage}" && pwd)
TARGET=${2:?$usage}
FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
LEAVE_OUT=${4:-}
mkdir -p "$TARGET" && TARGET=$(cd "$TARGET" && pwd)

# ---------------------------------------------------------------- 0. Sources less the leave-out list
rm -rf "$TARGET/java-src"
cp -R "$BASEDIR/src/main/java" "$TARGET/java-src"
for f in $LEAVE_OUT; do rm -f "$TARGET/java-src/$f"; done

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AAR_FILES=$TARGET/aar-files        # filled by maven-dependency-plugin:copy-dependencies
AARS=$TARGET/aar                   # one folder per unpacked AAR
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
WORK=$TARGET/aapt
GEN=$TARGET/generated-sources/r
TEST_CONFIG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "aar-aapt.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "aar-aapt.sh: $FRAMEWORK_RES not found (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

# ---------------------------------------------------------------- 1. AARs
rm -rf "$AARS"
mkdir -p "$AARS/main" "$AARS/test" "$CLASSES" "$TEST_CLASSES"
for scope in main test; do
  dest=$CLASSES; [ "$scope" = test ] && dest=$TEST_CLASSES
  for f in "$AAR_FILES/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$AARS/$scope/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
  done
done

# ---------------------------------------------------------------- 2. Resources
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/res" "$GEN" "$TEST_CONFIG_DIR"

# The app's res comes first: with several -S, the leftmost definition of a resource wins.
res_args=(-S "$APP_RES")
lib_dirs=()            # libraries with an R class (non-empty R.txt)
for aar in "$AARS"/main/*/; do
  aar=${aar%/}
  if [ -s "$aar/R.txt" ]; then lib_dirs+=("$aar"); fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -R "$aar/res" "$WORK/res/$(basename "$aar")"
    res_args+=(-S "$WORK/res/$(basename "$aar")")
  fi
done

# Rewrite what aapt v1 rejects in the libraries' resources (only the copies in target/aapt/res):
# a. <macro> (material >= 1.9, aapt2 only): inline every @macro/NAME, drop the <macro> elements.
MACROS=$WORK/macros.sed
{ cat "$WORK"/res/*/values/*.xml 2>/dev/null || true; } \
  | { grep -o '<macro name="[^"]*">[^<]*</macro>' || true; } \
  | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\([<"]\\)|\2\\1|g#' > "$MACROS"
if [ -s "$MACROS" ]; then
  grep -rlZ '@macro/' "$WORK/res" | xargs -0 -r sed -i -f "$MACROS"
fi
# b. <id name="x"/> (aapt2 shorthand)             -> <item type="id" name="x"/>   (v1: "Found tag id where item is expected")
# c. <attr format=".." name="android:x"/>          -> <attr name="android:x"/>     (v1: 'Attribute "android:x" has already been defined')
# d. <dimen name="x">30%</dimen>                   -> <item name="x" type="dimen">30%</item> (v1: "Fraction types not allowed")
# e. <attr name="android:lStar"/> in androidx.core's ColorStateListItem: android:lStar is API 31, unknown
#    to framework-res 29 (v1: "unable to find attribute android:lStar"). Declare a local attr named
#    android_lStar instead, so the field R.styleable.ColorStateListItem_android_lStar, which
#    ColorStateListInflaterCompat reads, still exists (deleting the line gives NoSuchFieldError).
find "$WORK/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<macro name="[^"]*">[^<]*</macro>##g' \
  -e 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)" */>#<attr name="\1"/>#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*" */>#<attr name="\1"/>#g' \
  -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e 's#<attr name="android:lStar" */>#<attr format="float" name="android_lStar"/>#g'
# f. "@id/x" before the "@+id/x" that declares it in the same layout (v1: "No resource found").
find "$WORK/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# Compile: resources.ap_, the app's R.java (final fields) and R.txt.
# --max-res-version 30 skips the -v31 and newer folders: they use API 31+ framework resources
# (@android:color/system_neutral1_600, android:lStar, ...) unknown to framework-res 29.
if ! aapt package -f -m --auto-add-overlay --max-res-version 30 \
      -M "$MANIFEST" "${res_args[@]}" -A "$BASEDIR/src/main/assets" \
      -I "$FRAMEWORK_RES" \
      -J "$GEN" --output-text-symbols "$WORK" \
      -F "$WORK/resources.ap_" > "$WORK/aapt.log" 2>&1; then
  grep -v '^max res 30, skipping' "$WORK/aapt.log" >&2 || true
  echo "aar-aapt.sh: aapt failed (full log: $WORK/aapt.log)" >&2
  exit 1
fi

# R.java of each library package: the symbols of the AAR's R.txt (what its classes were compiled
# against) with the final values from the app's R.txt, fields not final. (aapt --extra-packages
# also works, but writes the whole app R, 2.3 MB here, into every library package: javac then
# takes ~10 s instead of ~2 s.) A symbol missing from the final table (defined only in a skipped
# -v31 folder, or left in an old R.txt) is listed in target/aapt/R-missing.txt.
: > "$WORK/R-missing.txt"
for aar in ${lib_dirs[@]+"${lib_dirs[@]}"}; do
  pkg=$(manifest_package "$aar/AndroidManifest.xml")
  # the project holds androidx.lifecycle.runtime.R itself (src/main/java)
  [ -e "$BASEDIR/src/main/java/${pkg//.//}/R.java" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v missing="$WORK/R-missing.txt" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; kind[$2 " " $3] = $1; next }
    NF >= 3 {
      k = $2 " " $3
      if (!(k in val)) { print pkg " " k >> missing; next }
      if (seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " kind[k] " " $3 " = " val[k] ";\n"
    }
    END {
      print "/* Generated by aar-aapt.sh from the R.txt of the AAR and of the app. */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= n; i++)
        printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      print "}"
    }' "$WORK/R.txt" "$aar/R.txt" > "$out"
done

# Robolectric (binary resources) reads this from the test class path.
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$(manifest_package "$MANIFEST")
EOF

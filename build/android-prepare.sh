#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath wrote the AAR lists.
#  1. unzips every AAR into target/aar/<name>/ and merges its classes.jar (+ libs/*.jar) into
#     target/classes (test-scope AARs into target/test-classes), so javac and surefire see them;
#  2. compiles src/main/res + every AAR's res with aapt -> target/generated-sources/r (R.java for the app
#     and each library package) and target/resources.ap_ (resource table for Robolectric), adds src/main/assets to it;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
#  4. jetifies arouter-api (classes.jar) and arouter-compiler, as an Android build does: the compiler's
#     processor path (target/arouter-processor) holds the jetified compiler and its dependencies.
set -euo pipefail
SELF=$(realpath "$0")
cd "$(dirname "$SELF")/.."
T=target FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' $MANIFEST | head -1 | cut -d'"' -f2)
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
# Jetifier and arouter-compiler with their dependencies, resolved once by a separate tools pom
if [ ! -s $T/tools-cp.txt ]; then
  mvn -B -q -f build/tools-pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$T/tools-cp.txt"
fi
TOOLS=$(cat $T/tools-cp.txt)
jetify() { java -cp "$TOOLS" build/Jetify.java "$1" "$2" 2>/dev/null; }
if [ ! -f $T/arouter-processor/.done ]; then
  rm -rf $T/arouter-processor; mkdir -p $T/arouter-processor
  IFS=: read -ra TJ <<< "$TOOLS"
  for j in "${TJ[@]}"; do
    case "$j" in
      */arouter-compiler-*.jar) jetify "$j" $T/arouter-compiler-jetified.jar
                                unzip -qq -o $T/arouter-compiler-jetified.jar -d $T/arouter-processor ;;
      */arouter-annotation/*|*/javapoet/*|*/commons-lang3/*|*/commons-collections4/*|*/fastjson/*)
                                unzip -qq -o "$j" -d $T/arouter-processor ;;
    esac
  done
  touch $T/arouter-processor/.done
fi
unpack() { # $1 = .aar file, $2 = where its classes go, $3 = "res" to compile its resources
  local d=$T/aar/$(basename "$1" .aar) j p
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$1" -d "$d"
    case "$d" in */arouter-api-*) jetify "$d/classes.jar" "$d/classes-jetified.jar" && mv "$d/classes-jetified.jar" "$d/classes.jar" ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2"; done
    # rewrite the aapt2-only forms that aapt (v1) rejects: <id name=../>, a format on android: attrs,
    # and layout references to ids declared further down (@id/x -> @+id/x)
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch "$d/.done"
  fi
  if [ "${3:-}" = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
  return 0
}
IFS=: read -ra MAIN < $T/aars-main.txt || true  # file has no trailing newline
IFS=: read -ra ALL < $T/aars-test.txt || true
for a in "${MAIN[@]}"; do unpack "$a" $T/classes res; done
for a in "${ALL[@]}"; do [[ " ${MAIN[*]} " == *" $a "* ]] || unpack "$a" $T/test-classes; done

# First -S wins on conflicts, so: app res, then the AARs in pom order (dependents before dependencies).
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets $MANIFEST pom.xml "$SELF" \
     -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  echo "aapt: resources up to date"   # not rewriting R.java lets the compiler skip recompiling
else
  aapt package -f -m --auto-add-overlay \
    -M $MANIFEST -I $FW -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
  # assets go in with jar, not aapt -A: aapt refuses the non-ASCII file names (the star readings)
  [ -d src/main/assets ] && (cd src/main && jar uMf "$OLDPWD/$T/resources.ap_" assets)
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

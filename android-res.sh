#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin has copied every AAR to target/aars/<scope>/<artifact>-<version>.aar.
#  1. unpacks each AAR and puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it
#     into target/classes (test-scoped AARs: target/test-classes);
#  2. runs aapt over src/main/res + every AAR's res: R.java for the app (and a small R for each
#     library package), and a resource APK that Robolectric loads (binary resources);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where
#     that APK and the manifest are.
set -eu
cd "$(dirname "$0")"
APP_PACKAGE=app
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29; Debian package android-framework-res
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

# AAR resources are compiled for aapt2; rewrite the few aapt2-only forms that Debian's aapt (v1) rejects
aapt1_compat() {
  local res=$1 macros ids
  # resources for API 30+ use attributes and colors that API 29's framework-res lacks
  find "$res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  # ... and android:lStar (API 31) is the one such attribute used outside them: drop it from XML, and in
  # <declare-styleable> turn it into a local attr android_lStar (same R field: ColorStateListItem_android_lStar)
  grep -rl 'android:lStar' "$res" | xargs -r sed -i \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#' -e 's/ android:lStar="[^"]*"//g'
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # <macro name="m">value</macro> (material >= 1.8): inline @macro/m, then drop the macros
  macros=$(grep -rh "<macro name=" "$res" | sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p')
  if [ -n "$macros" ]; then
    grep -rl '@macro/' "$res" | xargs -r sed -i -e "$macros" -e "$macros" -e '/<macro name=/d'
  fi
  # aapt2 accepts @id/x before any @+id/x; aapt v1 wants each id declared: declare them all
  ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$res" | sed 's#.*id/##' | sort -u)
  mkdir -p "$res/values"
  { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$res/values/aapt1_ids.xml"
}

# pending.txt (project root): files (or folders) not compiled yet, one path a line (src/main/java/..., or with any prefix
# before src/main/java/, e.g. app/src/main/java/...); '#' starts a comment. The build compiles the copy
# target/src-main (pom.xml <sourceDirectory>): src/main/java without them.
rm -rf $T/src-main && mkdir -p $T/src-main && cp -r src/main/java/. $T/src-main/
if [ -f pending.txt ]; then
  sed -e 's/#.*//' -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' pending.txt | grep -v '^$' | while read -r f; do
    case $f in
      *src/main/java/*) rel=${f#*src/main/java/}
        if [ -e "$T/src-main/$rel" ]; then rm -r "$T/src-main/$rel"; echo "pending.txt: left out src/main/java/$rel"
        else echo "pending.txt: no such file src/main/java/$rel" >&2; fi ;;
      *) echo "pending.txt: not under src/main/java/: $f" >&2 ;;
    esac
  done
fi

resdirs=(-S src/main/res)
packages=()
# start from empty class folders every build: kapt sees target/classes, and Dagger skips writing a
# factory whose .class is still there from the last build (which maven-compiler-plugin then deletes)
rm -rf $T/classes $T/test-classes && mkdir -p $T/classes $T/test-classes
for aar in $T/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt1_compat "$d/res"
    resdirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

gen=$T/generated-sources/aapt
rm -rf $gen && mkdir -p $gen
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package $APP_PACKAGE \
  -M src/main/AndroidManifest.xml "${resdirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $gen -F $T/resources.ap_

# Library code reads its own R (androidx.appcompat.R$styleable...). Rather than aapt --extra-packages
# (a full 2.5 MB copy of R per library, ~90 MB of Java to compile), each library R nests empty
# subclasses of the app's R classes: the JVM (and javac/kotlinc) resolve their fields in the superclass.
appR=$gen/${APP_PACKAGE//.//}/R.java
sed -i 's/^    public static final class /    public static class /' $appR
types=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' $appR)
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  mkdir -p $gen/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"; } > $gen/${p//.//}/R.java
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
true

#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in phase generate-sources, after
# maven-dependency-plugin has copied every .aar of the (test) dependency graph to
# target/aar/<groupId path>/<artifactId>/<version>/<artifactId>-<version>.aar
#   1. unpacks each .aar beside itself; its classes (classes.jar + libs/*.jar) go into target/classes,
#      which is on both the compile and the test classpath
#   2. aapt over the app's res/ + every AAR's res/ -> R.java for the app and for each library package
#      (target/generated-sources/r) and target/resources.ap_ (resources.arsc, compiled res, manifest, assets)
#   3. Robolectric's com/android/tools/test_config.properties -> target/test-classes
# Usage: build-android.sh <project basedir> <build dir> <app package> <minSdk> <targetSdk>
set -euo pipefail
BASE=$1; T=$2; PKG=$3; MIN_SDK=$4; TARGET_SDK=$5
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar
CLASSES_STAMP=$T/classes/.aar-classes.stamp   # stamps live in target/classes: no classes dir, redo all
RES_STAMP=$T/classes/.android-res.stamp
TEST_CONFIG=$T/test-classes/com/android/tools/test_config.properties

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "build-android.sh: needs the Debian packages aapt and android-framework-res" \
       "(apt-get install -y aapt android-framework-res unzip)" >&2
  exit 1
fi
unpack() {      # unpack <zip> <dir>
  if command -v unzip >/dev/null; then unzip -qq -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
newer_than() {  # newer_than <stamp> <path>... : prints a path newer than the stamp, if any
  find "${@:2}" -newer "$1" -print -quit 2>/dev/null || true
}
for_aapt1() {    # for_aapt1 <res dir>: rewrite, in place, three things aapt2 accepts and aapt (v1) rejects:
  # <id name=".."/> in values; a format="" on an android: attr in a declare-styleable; "@id/x" used
  # before (or in another file than) the "@+id/x" that defines it
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
  find "$1" -mindepth 2 -name '*.xml' ! -path '*/values*' ! -path '*/raw*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
mkdir -p "$T/classes" "$(dirname "$TEST_CONFIG")"

# ---- 1. AARs: unpack new ones, make their res/ acceptable to aapt v1; all classes -> target/classes
changed=no
while IFS= read -r a; do
  d=$(dirname "$a")
  [ -e "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$a" ] && continue
  unpack "$a" "$d"
  [ -d "$d/res" ] && for_aapt1 "$d/res"
  touch "$d/.unpacked"; changed=yes
done < <(find "$AAR" -name '*.aar' -type f | sort)
if [ $changed = yes ] || [ ! -f "$CLASSES_STAMP" ]; then
  while IFS= read -r a; do
    d=$(dirname "$a")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unpack "$j" "$T/classes"; fi; done
  done < <(find "$AAR" -name '*.aar' -type f | sort)
  rm -f "$T/classes/META-INF/MANIFEST.MF"
  touch "$CLASSES_STAMP"
fi

# ---- 2. resources (skipped when nothing that goes in changed)
if [ -f "$RES_STAMP" ] && [ -f "$T/resources.ap_" ] && [ -f "$TEST_CONFIG" ] &&
   [ -z "$(newer_than "$RES_STAMP" "$BASE/src/main/res" "$BASE/src/main/assets" \
             "$BASE/src/main/AndroidManifest.xml" "$AAR" "$0")" ]; then
  exit 0
fi
# the manifest aapt and Robolectric see: Gradle's ${applicationId} filled in; package= and <uses-sdk>
# added when the manifest leaves them to the build file
M=$T/AndroidManifest.xml
sed "s/\${applicationId}/$PKG/g" "$BASE/src/main/AndroidManifest.xml" > "$M"
tr '\n' ' ' < "$M" | grep -q '<manifest[^>]*package="' || sed -i "0,/<manifest/s//<manifest package=\"$PKG\"/" "$M"
grep -q '<uses-sdk' "$M" || sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" "$M"

rm -rf "$T/app-res"; cp -r "$BASE/src/main/res" "$T/app-res"; for_aapt1 "$T/app-res"   # same line numbers
args=(-S "$T/app-res")                  # the app's res first: on a name clash the first -S wins
assets=(); [ -d "$BASE/src/main/assets" ] && assets+=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r" "$T/r-txt"; mkdir -p "$T/generated-sources/r" "$T/r-txt/lib"
while IFS= read -r a; do
  d=$(dirname "$a")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then            # the library's code uses an R class of its own package
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && cat "$d/R.txt" >> "$T/r-txt/lib/$p"
  fi
done < <(find "$AAR" -name '*.aar' -type f | sort)

# packages whose R.java the sources already hold get none generated
own_r=$(cd "$BASE/src/main/java" && find . -name R.java | sed 's#^\./##; s#/R\.java$##; s#/#.#g')
for p in $own_r; do rm -f "$T/r-txt/lib/$p"; done
# the code reads R under many package names besides the app's (app.R, host.R, com.kwad.sdk.R, ...):
# each gets an R class holding every id of the app (aapt --extra-packages)
extra=$(grep -rhoE '(^import [a-z][A-Za-z0-9_.]*\.R;)|([a-z][A-Za-z0-9_]*\.[A-Za-z0-9_.]*\.R\.[a-z]+\.)' \
          "$BASE/src/main/java" $(ls -d "$BASE/stubs" 2>/dev/null) |
        sed -E 's/^import //; s/\.R(;|\.[a-z]+\.)$//' | sort -u |
        grep -vxF -e "$PKG" $(for p in $own_r $(ls "$T/r-txt/lib"); do printf -- '-e %s ' "$p"; done) |
        paste -sd: -)

# the app's R.java (final ids) + its symbol table R.txt, and the resource apk
aapt package -f -m --auto-add-overlay -M "$M" -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"

# one R.java per library package: the symbols its R.txt lists, with the app's ids (as the Android
# Gradle plugin does). aapt --extra-packages would also work, but copies every id into every package.
awkargs=()
for f in "$T"/r-txt/lib/*; do
  [ -f "$f" ] || continue
  p=$(basename "$f"); sort -u -o "$f" "$f"
  mkdir -p "$T/generated-sources/r/${p//.//}"
  awkargs+=("pkg=$p" "out=$T/generated-sources/r/${p//.//}/R.java" "$f")
done
awk '
  function flush(   i, t) {
    if (cur == "") return
    print "package " curpkg ";\n\npublic final class R {\n  private R() {}" > cur
    for (i = 1; i <= n; i++) {
      t = order[i]
      print "  public static final class " t " {\n    private " t "() {}\n" body[t] "  }" > cur
    }
    print "}" > cur; close(cur); n = 0; split("", body); split("", order)
  }
  FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
  FNR == 1  { flush(); cur = out; curpkg = pkg }
  ($2 " " $3) in val {
    if (!($2 in body)) { order[++n] = $2; body[$2] = "" }
    body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n"
  }
  END { flush() }
' "$T/r-txt/R.txt" "${awkargs[@]}"

# ---- 3. Robolectric's build-system API (binary resources)
cat > "$TEST_CONFIG" <<EOF
android_merged_manifest=$M
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
touch "$RES_STAMP"

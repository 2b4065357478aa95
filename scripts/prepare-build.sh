#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources), from the project's root:
#  1. unpacks each AAR that maven-dependency-plugin copied into target/aars: its classes into
#     target/classes, its res/ into target/aar-res/<name>;
#  2. makes R for every R package that the code imports, and target/resources.ap_ (with src/main/assets), with Debian's aapt;
#  3. copies src/main/java, less the files that build-excludes.txt lists, into target/src-included
#     (javac and kotlinc both compile that copy);
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
t=target
mkdir -p $t/classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools

# 1. AARs
packages=(com.dalveren.ph com.dalveren.bke.sdk.combine com.dalveren.bke.biz.sdk com.dalveren.feeds.feedlibrary
  com.dalveren.live.livestreaming com.dalveren.sz.photoedit com.dalveren.sz.library.chatbot
  com.dalveren.ph.dfpluginshopeepay com.facebook butterknife)
res_args=()
for aar in $t/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  done_mark=$t/classes/.aars/$name
  if [ ! -f "$done_mark" ] || [ "$aar" -nt "$done_mark" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $t/classes
    done
    mkdir -p $t/classes/.aars && touch "$done_mark"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# 2. R and the resource table
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"

# 3. the included sources
rm -rf $t/src-included
mkdir -p $t/src-included
grep -vE '^[[:space:]]*(#|$)' build-excludes.txt | sed -E 's/[[:space:]]*#.*$//; s#^src/main/java/##' > $t/excluded-files.txt || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | grep -vxF -f "$root/$t/excluded-files.txt" | tar -cf - -T - | tar -xf - -C "$root/$t/src-included")

# 4. Robolectric's view of the app
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dalveren.ph
EOF

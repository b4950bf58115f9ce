#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml); args: ${project.build.directory} ${project.basedir}
# 1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}
# 2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#    target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
# 3. compiles app res + all AAR res with Debian's aapt (v1) into target/aapt/resources.ap_
# 4. writes R.java for the app package (all symbols) and for every AAR package (its R.txt symbols)
#    into target/generated-sources/r, with the ids aapt assigned.
set -euo pipefail
T=$1; B=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
U=$T/aar-unpacked; GEN=$T/generated-sources/r; OUT=$T/aapt
rm -rf "$U" "$GEN" "$OUT"; mkdir -p "$U" "$GEN" "$OUT/syms" "$OUT/java" "$T/classes" "$T/test-classes"
S_ARGS=(-S "$B/src/main/res")
shopt -s nullglob
# material-dialogs is built for the old support library: as in a Gradle build, Jetifier gives it the AndroidX names
for aar in "$T"/aar/{main,test}/core-0.9.6.0.aar; do
  java -cp "$T/jetifier/*" "$B/build/Jetify.java" "$aar" "$aar.jetified"
  if [ -f "$aar.jetified" ]; then mv "$aar.jetified" "$aar"; fi   # none when it has the AndroidX names already
done
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar" .aar); d=$U/$n; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  [ "$dest" = "$T/classes" ] || continue       # test-only AARs: classes only
  case $n in support-compat-*) continue;; esac  # old support-library classes for material-dialogs; their res clash with androidx core
  if [ -d "$d/res" ]; then
    # aapt v1 compatibility fixes for AARs built with aapt2:
    #  <id name=".."/> -> <item type="id" name=".."/>; no format= on android: attrs in styleables
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  layouts that use @id/x before @+id/x: declare every id of the AAR's R.txt
    if [ -f "$d/R.txt" ]; then
      mkdir -p "$d/res/values"
      { echo '<resources>'; awk '$2=="id"{print "  <item type=\"id\" name=\""$3"\"/>"}' "$d/R.txt"; echo '</resources>'; } > "$d/res/values/aapt1_ids.xml"
    fi
    S_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then cat "$d/R.txt" >> "$OUT/syms/$pkg"; fi
done
# first -S wins: app res, then AARs (alphabetical; order only matters for resources overridden by several AARs)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${S_ARGS[@]}" -A "$B/src/main/assets" \
  -J "$OUT/java" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
# the app's code reads its R under three packages (app, social module, flavour): one resource set, an R.java each
for p in "$APP_PKG" com.pm.rrss com.zalletor.padelpremium; do cp "$OUT/R.txt" "$OUT/syms/$p"; done
for f in "$OUT"/syms/*; do
  pkg=$(basename "$f"); dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  awk 'NR==FNR{full[$2" "$3]=$0; next} ($2" "$3) in full && !seen[$2" "$3]++ {print full[$2" "$3]}' "$OUT/R.txt" "$f" \
   | sort -s -k2,2 | awk -v pkg="$pkg" '
     BEGIN{print "package " pkg ";\npublic final class R {"; cur=""}
     { if ($2!=cur) { if (cur!="") print "  }"; cur=$2; print "  public static final class " cur " {" }
       if ($1=="int[]") { v=$0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";" }
       else print "    public static final int " $3 " = " $4 ";" }
     END{ if (cur!="") print "  }"; print "}" }' > "$dir/R.java"
done
echo "aar-res: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, $(ls "$T"/aar/test/*.aar | wc -l) in all; R.java for $(ls "$OUT"/syms | wc -l) packages; $OUT/resources.ap_"

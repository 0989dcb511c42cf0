#!/bin/bash
# Called by exec-maven-plugin (phase generate-sources). Args: <basedir> <build dir>
# - unpacks AARs that maven-dependency-plugin copied to target/aars/{main,test}
# - puts their classes.jar (+ libs/*.jar) contents into target/classes (main) / target/test-classes (test)
# - runs Debian's aapt (v1) over app res + all AAR res -> R.java (app + --extra-packages) and target/app-res.ap_
# - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="${1:-$(pwd)}"; OUT="${2:-$BASE/target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
UNP="$OUT/aar-unpacked"; GEN="$OUT/generated-sources/aapt"
rm -rf "$UNP" "$GEN"; mkdir -p "$UNP" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"
RES_ARGS=(); PKGS=()
unpack() { # $1 aar, $2 class output dir
  local aar="$1" dest="$UNP/$(basename "$1" .aar)"
  mkdir -p "$dest"; unzip -q -o "$aar" -d "$dest"
  [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
    # AAR values were written for aapt2; make them palatable to aapt v1:
    #  <id name="x"/>                        -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> (format on a framework attr) -> <attr name="android:alpha"/>
    #  <dimen name="x">30%</dimen> (material >= 1.6: "Fraction types not allowed") -> <item type="dimen" format="fraction">
    #  res dirs for API >= 30 (values-v31 etc.) name framework resources that API-29 framework-res.apk lacks
    #  (@android:color/system_neutral1_1000 ...): drop them; on sdk 35 the lower-qualified fallbacks are used instead
    find "$dest/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    #  android:lStar (API 31, core >= 1.7): drop it from <declare-styleable>, use core's own app:lStar in color selectors;
    #  R.styleable.ColorStateListItem_android_lStar is re-added after aapt (same index as ColorStateListItem_lStar)
    find "$dest/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{<attr name="android:lStar"\s*/>}{}g'
    for f in $(grep -rl 'android:lStar' "$dest/res" --include='*.xml' || true); do
      perl -0pi -e 's{android:lStar=}{app:lStar=}g; s{<selector(?![^>]*xmlns:app=)}{<selector xmlns:app="http://schemas.android.com/apk/res-auto"}' "$f"
    done
    #  <macro name="x">?attr/y</macro> + "@macro/x" (aapt2-only, material >= 1.7): inline the values, drop the definitions
    if grep -rq '<macro ' "$dest/res" --include='*.xml'; then
      perl -e 'my %m; my @f=@ARGV;
        for my $f (@f) { next unless $f =~ m{/values[^/]*/[^/]+\.xml$}; open my $h,"<",$f or die; local $/; my $t=<$h>;
          while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1}=$2 } }
        for my $f (@f) { open my $h,"<",$f or die; local $/; my $t=<$h>; close $h; my $o=$t;
          $t =~ s{^[ \t]*<macro name="[^"]+">[^<]*</macro>[ \t]*\n?}{}mg;
          for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f"}ge }
          if ($t ne $o) { open $h,">",$f or die; print $h $t; close $h } }' $(find "$dest/res" -name '*.xml')
    fi
    #  forward references "@id/x" in layouts (aapt2 accepts, aapt v1 says "No resource found") -> "@+id/x"
    find "$dest/res" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    find "$dest/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
      's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g; s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")}{<attr$1$2}g; s{<attr(\s+name="android:[^"]*")\s+format="[^"]*"}{<attr$1}g; s{<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g'
    RES_ARGS+=(-S "$dest/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$OUT"/aars/main/*.aar; do [ -f "$a" ] && unpack "$a" "$OUT/classes"; done
for a in "$OUT"/aars/test/*.aar; do [ -f "$a" ] && [ ! -f "$OUT/aars/main/$(basename "$a")" ] && unpack "$a" "$OUT/test-classes"; done
# the R packages that the in-house SDK code imports share the app resources
PKGS+=(com.tortavo.classcommonlib com.tortavo.qxcclasslivepluginsdk com.tortavo.xyandroidplayskd com.tortavo.classwhiteboardview com.tortavo.classboardsdk com.tortavo.classchatsdk com.obdera.dlplayer com.obdera.dldownload)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# SmartRefreshLayout's classes name android.support types: point them at androidx
python3 "$BASE/jetify-classes.py" "$OUT/classes/com/scwang"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/app-res.ap_"
set +x
# R fields that AAR classes expect but aapt v1 could not make (see android:lStar above)
find "$GEN" -name R.java -print0 | xargs -0 -r perl -pi -e \
  's{^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);}{$1public static $2int ColorStateListItem_lStar=$3;\n$1public static $2int ColorStateListItem_android_lStar=$3;}'
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app-res.ap_
android_custom_package=com.obdera.ruidalawmaster
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(echo "${PKGS[@]}" | wc -w) library res dirs"

#!/usr/bin/env bash
# Called by the pom (generate-sources). Unpacks the AARs that Maven copied to target/aar, puts
# their classes into target/classes, and runs Debian's aapt 1 over the app's res and theirs: R
# classes go to target/generated-sources/r, the linked resources to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r"

for aar in "$T"/aar/*.aar; do
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # Exit 11 only says an excluded name was not in the jar.
    unzip -qo "$jar" -d "$T/classes" -x module-info.class 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  # What aapt 1 can't read in some AARs' resources.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

# aapt 1 has no navigation folder: the graph is staged as xml and aliased as navigation.
STAGED=$T/res-staged
rm -rf "$STAGED" && cp -r src/main/res "$STAGED"
if [ -d "$STAGED/navigation" ]; then
  mkdir -p "$STAGED/xml" && mv "$STAGED"/navigation/* "$STAGED/xml/" && rmdir "$STAGED/navigation"
  {
    echo '<resources>'
    for f in "$STAGED"/xml/*.xml; do
      n=$(basename "$f" .xml)
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'
  } > "$STAGED/values/navigation_aliases.xml"
fi

# The app's res first: leftmost wins. androidx.cardview's R is the project's own, with fixed ids.
args=(-S "$STAGED")
packages=()
for dir in "$T"/aar-unpacked/*; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

# Robolectric reads this from the test class path: binary resources from resources.ap_.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.quadetec.oggycockroaches
EOF

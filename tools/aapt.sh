#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (v1) against the framework resources:
# writes R.java for the app and every AAR package into target/generated-sources/r and the
# resource apk that Robolectric reads into target/res-apk/resources.ap_.
# usage: aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1
build=$2
aars=$build/aars

# aapt v1 rejects <id name="x"/> in values files: rewrite them as <item type="id">.
{ grep -rl '<id name=' "$aars"/*/res/values* 2>/dev/null || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g'

# Ids that AAR layouts reference with @id/ before any @+id/ declares them.
ids=$build/aapt-ids/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$aars"/*/res 2>/dev/null | sed 's|@id/||' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'
} > "$ids/aapt_ids.xml"

args=()
packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)

mkdir -p "$build/generated-sources/r" "$build/res-apk"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$build/aapt-ids/res" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$build/res-apk/resources.ap_"

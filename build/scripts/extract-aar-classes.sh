#!/bin/bash
# Unzips each AAR's classes.jar and libs/*.jar from $1 into the class directory $2 (emptied first),
# keeping META-INF/*.kotlin_module and concatenating META-INF/services/*.
set -e
src=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
tmp=$(mktemp -d)
for aar in "$src"/*.aar; do
  rm -rf "$tmp"/*; unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    x=$(mktemp -d); unzip -q -o "$jar" -d "$x"
    if [ -d "$x/META-INF/services" ]; then
      mkdir -p "$out/META-INF/services"
      for s in "$x"/META-INF/services/*; do cat "$s" >> "$out/META-INF/services/$(basename "$s")"; echo >> "$out/META-INF/services/$(basename "$s")"; done
      rm -rf "$x/META-INF/services"
    fi
    rm -f "$x"/META-INF/*.SF "$x"/META-INF/*.RSA "$x"/META-INF/*.DSA "$x"/META-INF/MANIFEST.MF "$x"/module-info.class
    cp -r "$x"/. "$out"/; rm -rf "$x"
  done
done
rm -rf "$tmp"
echo "extract-aar-classes: $(ls "$src"/*.aar | wc -l) AARs into $out"

#!/usr/bin/env bash
# Links the app's resources with those of its Android libraries (the AARs that Maven copied into
# target/aars) through Debian's aapt, and puts the libraries' classes on the class path.
# Called by Maven in generate-sources, with the build directory as its argument.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
unpacked=$target/aar
generated=$target/generated-sources/r
rm -rf "$unpacked" "$generated"
mkdir -p "$unpacked" "$generated" "$target/classes" "$target/test-classes/com/android/tools"

res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ -d "$dir/res" ] || continue
  # aapt v1 reads an older resource format: rewrite what it rejects.
  rm -rf "$dir"/res/*-v31 "$dir"/res/*-v33 "$dir"/res/*-v34 "$dir/res/navigation"
  find "$dir/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( /|/)?>#<item type="id" name="\1"/>#g' \
    -e 's#<macro (name="[^"]*")>([^<]*)</macro>#<string \1>\2</string>#g' \
    -e 's#@macro/#@string/#g' \
    -e 's#<dimen (name="[^"]*")>([0-9.]+%)</dimen>#<item type="dimen" format="fraction" \1>\2</item>#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    {} +
  find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_dirs+=(-S "$dir/res")
  package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # The committed R classes of these two packages are compiled as they are.
  case $package in androidx.cardview|androidx.navigation.common) continue ;; esac
  [ -s "$dir/R.txt" ] && packages+=("$package")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$generated" -F "$target/resources.apk"
# The app's own R class is the committed one, whose ids res/values/public.xml fixes.
rm "$generated/com/gardara/fourthtools/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.gardara.fourthtools
EOF

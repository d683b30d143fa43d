# Unpacks the AARs: classes to target/classes, res/ and R packages to aapt.
set -e
mkdir -p target/r
res=""; pkgs=""
for aar in "$@"; do
  d=target/aar/$(echo "$aar" | tr / _); mkdir -p "$d/res"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  res="$res -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aqF "$(echo "$pkg" | tr . /)/R$" && pkgs="$pkgs:$pkg"
done
cp -r stubs/. target/r
aapt p -fm -M src/main/AndroidManifest.xml -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  -J target/r -F target/app.apk --auto-add-overlay --extra-packages "${pkgs#:}"

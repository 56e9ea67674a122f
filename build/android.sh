#!/usr/bin/env bash
# Build step that Maven runs before compiling (generate-sources): the Android side of the build.
# - jetifies the AARs built on the old support library (build/Jetify.java),
# - unpacks every AAR: its classes go to target/classes, its res is rewritten where aapt v1
#   refuses it,
# - runs Debian's aapt over the app's res and every library's res: R classes for the app, for the
#   former library modules (chart, thirdparty) and for every library package, and the resource
#   package Robolectric loads (test_config.properties points at it),
# - builds the JNI stand-in stubs/keychain for this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
A=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JETIFIED='com.afollestad.material-dialogs.core-|com.trello.rxlifecycle-components-|me.zhanghai.android.materialprogressbar.library-|com.github.filippudak.progresspieview.library-'
TEST_ONLY='androidx.test.monitor-|androidx.test.espresso.espresso-idling-resource-'

mkdir -p "$A/exploded" "$A/r" "$A/native" "$A/test-resources/com/android/tools" target/classes

# 1. Jetify and unpack the AARs (once per set of AARs).
if [ ! -f "$A/exploded.stamp" ] || [ -n "$(find "$A/aars" -newer "$A/exploded.stamp" -name '*.aar')" ] \
        || [ ! -f target/classes/androidx/appcompat/app/AppCompatActivity.class ]; then
    rm -rf "$A/exploded" && mkdir -p "$A/exploded" "$A/jetified"
    for aar in "$A"/aars/*.aar; do
        name=$(basename "$aar" .aar)
        if echo "$name" | grep -qE "^($JETIFIED)"; then
            java -cp "$A/jetifier/*" build/Jetify.java "$aar" "$A/jetified/$name.aar" >/dev/null
            aar="$A/jetified/$name.aar"
        fi
        dir="$A/exploded/$name"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 refuses three things in these libraries' res; rewrite the unpacked copies.
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
                -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
            find "$dir/res" -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    done
    touch "$A/exploded.stamp"
fi

# 2. R classes and the resource package.
res_args=(-S src/main/res)
packages=(com.garvoria.hold.chart com.garvoria.thirdparty)
for dir in "$A"/exploded/*/; do
    name=$(basename "$dir")
    echo "$name" | grep -qE "^($TEST_ONLY)" && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)
rm -rf "$A/r" && mkdir -p "$A/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets_args[@]}" \
    -I "$FRAMEWORK" -J "$A/r" -F "$A/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

root=$(pwd)
cat > "$A/test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$A/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.garvoria.hold
PROPS

# 3. The JNI stand-in for the native key library.
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
if [ ! -f "$A/native/libKeyChainConfig.so" ] || [ stubs/keychain/KeyChainConfig.c -nt "$A/native/libKeyChainConfig.so" ]; then
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$A/native/libKeyChainConfig.so" stubs/keychain/KeyChainConfig.c
fi

#!/bin/bash
# Puts the AARs' classes on the class path, links the app's resources with theirs into R and a
# resource table (aapt), writes Robolectric's test config, and makes the HTTPS test key store.
set -e
cd "$(dirname "$0")/.."
out=target
password=$1
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res_args=() packages=()
for aar in $out/aars/*.aar; do
	dir=$out/aar/$(basename "$aar" .aar)
	rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res_args+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r -F $out/app.ap_ \
	--extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $out/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
CONFIG
[ -f $out/localhost.p12 ] || keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 36500 \
	-dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore $out/localhost.p12 \
	-storepass "$password" -keypass "$password" 2>/dev/null

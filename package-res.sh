# Packages src/main/res, the npm assets that R.java names and public.xml (R.java's ids) with aapt.
# Argument: the local Maven repository.
set -e
R=src/main/java/com/prirora/CuraMind/R.java
res=target/res
rm -rf $res && mkdir -p target/test-classes/com/android/tools && cp -r src/main/res $res
[ -d node_modules ] || npm ci
for f in $(find node_modules -name '*.png' -o -name '*.ttf'); do
  n=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  grep -q " $n = " $R || continue
  d=drawable; [ "${f##*.}" = ttf ] && d=raw
  cp "$f" $res/$d/$n.${f##*.}
done
awk 'BEGIN { print "<resources>" } /final class/ { t = $5 } /static int/ {
  n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, $6
} END { print "</resources>" }' $R > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res -I $1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/CuraMind.ap_
unzip -p $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > target/monitor.jar
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/CuraMind.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.prirora.CuraMind
END

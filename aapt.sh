# Makes R and the resource table, and unpacks the AARs' classes that Maven leaves off the class path.
set -e
mkdir -p target/r target/classes
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_
javac -d target/classes target/r/net/bravalin/tv/guide/switzerland/R.java
for a in androidx/core/core/1.10.1/core-1.10.1 androidx/test/monitor/1.8.0/monitor-1.8.0; do
  unzip -p "$1/$a.aar" classes.jar > target/c.jar
  (cd target/classes && unzip -qo ../c.jar)
done

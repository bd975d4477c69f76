#!/usr/bin/env bash
# Run by pom.xml before javac: unpacks the AARs' classes and has aapt make R for the app and libraries.
set -e
cd target
rm -rf aar/x
mkdir -p classes test-classes generated-sources/r
for a in $(cd aar/test && find . -name '*.aar' | sort); do
  out=test-classes
  [ -f aar/main/$a ] && out=classes
  mkdir -p aar/x/$a
  unzip -qo aar/test/$a -d aar/x/$a
  unzip -qo aar/x/$a/classes.jar -d $out
done
res=$(find aar/x -name res -path '*appcompat-v7*'; find aar/x -name res ! -path '*appcompat-v7*')
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $(printf -- '-S %s ' $res) \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J generated-sources/r -F resources.ap_

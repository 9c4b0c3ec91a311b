#!/bin/sh -e
# Links the resources with aapt, compiles Capacitor, runs the tests.
npm ci
mvn -q dependency:copy-dependencies
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
mkdir -p r
for a in dependency/*.aar; do
d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
if [ -d $d/res ]; then S="$S -S $d/res"; P=$P${P:+:}$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml); fi
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/values.xml
aapt package -fm --auto-add-overlay --custom-package com.getcapacitor.android --extra-packages $P -J r -M ../src/main/AndroidManifest.xml -S $C/res $S -A ../src/main/assets -A $C/assets -I dependency/android-all*.jar -F app.ap_
javac -d classes -cp "classes:dependency/*" $(find r $C/java -name '*.java')
cd .. && mvn test

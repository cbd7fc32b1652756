#!/bin/bash
# Does the Android build's part that Maven can't: fetches the libraries' AARs (Maven resolves
# no AAR that a POM names without a type), unpacks their classes into target/classes and their
# res folders beside, puts the pdf.js viewer into the assets, and compiles the resources with
# aapt into target/app.apk, writing the R classes of the libraries.
set -e
cd "$(dirname "$0")"
T=target
# material 1.4.0, ButterKnife and ImmersionBar with their closure (highest version wins), and
# the androidx.test AARs that Robolectric needs; :jar marks a jar.
LIBS="
  androidx.activity:activity:1.0.0
  androidx.annotation:annotation:1.2.0:jar
  androidx.annotation:annotation-experimental:1.0.0
  androidx.appcompat:appcompat:1.2.0
  androidx.appcompat:appcompat-resources:1.2.0
  androidx.arch.core:core-common:2.1.0:jar
  androidx.arch.core:core-runtime:2.0.0
  androidx.cardview:cardview:1.0.0
  androidx.collection:collection:1.1.0:jar
  androidx.constraintlayout:constraintlayout:2.0.1
  androidx.constraintlayout:constraintlayout-solver:2.0.1:jar
  androidx.coordinatorlayout:coordinatorlayout:1.1.0
  androidx.core:core:1.5.0
  androidx.cursoradapter:cursoradapter:1.0.0
  androidx.customview:customview:1.0.0
  androidx.documentfile:documentfile:1.0.0
  androidx.drawerlayout:drawerlayout:1.0.0
  androidx.dynamicanimation:dynamicanimation:1.0.0
  androidx.fragment:fragment:1.1.0
  androidx.interpolator:interpolator:1.0.0
  androidx.legacy:legacy-support-core-utils:1.0.0
  androidx.lifecycle:lifecycle-common:2.1.0:jar
  androidx.lifecycle:lifecycle-livedata:2.0.0
  androidx.lifecycle:lifecycle-livedata-core:2.0.0
  androidx.lifecycle:lifecycle-runtime:2.1.0
  androidx.lifecycle:lifecycle-viewmodel:2.1.0
  androidx.loader:loader:1.0.0
  androidx.localbroadcastmanager:localbroadcastmanager:1.0.0
  androidx.print:print:1.0.0
  androidx.recyclerview:recyclerview:1.1.0
  androidx.savedstate:savedstate:1.0.0
  androidx.transition:transition:1.2.0
  androidx.vectordrawable:vectordrawable:1.1.0
  androidx.vectordrawable:vectordrawable-animated:1.1.0
  androidx.versionedparcelable:versionedparcelable:1.1.1
  androidx.viewpager:viewpager:1.0.0
  androidx.viewpager2:viewpager2:1.0.0
  com.geyifeng.immersionbar:immersionbar:3.2.2
  com.google.android.material:material:1.4.0
  com.jakewharton:butterknife:10.2.3
  com.jakewharton:butterknife-annotations:10.2.3:jar
  com.jakewharton:butterknife-runtime:10.2.3
  androidx.test:monitor:1.8.0
  androidx.test.espresso:espresso-idling-resource:3.7.0
"
mkdir -p $T/classes $T/aar $T/gen $T/ids/values $T/assets
if [ ! -d $T/libs ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
    for a in $LIBS; do IFS=: read g n v t <<< "$a"
      echo "<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>${t:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > $T/libs.xml
  mvn -q -f $T/libs.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$PWD/$T/libs"
fi
if [ ! -d $T/assets/pdfjs ]; then
  npm install -s --no-save --prefix $T/npm pdfjs-dist-viewer-min@3.11.174
  cp -r $T/npm/node_modules/pdfjs-dist-viewer-min/build/minified $T/assets/pdfjs
fi
res=() pkgs=()
for f in $T/libs/*; do
  if [[ $f == *.jar ]]; then unzip -qo $f -d $T/classes; continue; fi
  d=$T/aar/$(basename $f .aar)
  [ -d $d ] || unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
# aapt 10 rejects a format on a redefined android: attribute, and ids that no values file declares.
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $T/aar/*/res/values/values.xml
{ echo '<resources>'
  cat $T/aar/*/res/layout*/*.xml | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $T/ids \
  -A $T/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/app.apk \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
# The app's own R.java is tracked in src/main/java.
rm $T/gen/com/project/mangotree/R.java

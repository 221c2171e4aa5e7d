#!/bin/bash
# Called by Maven (generate-sources): $1 = AAR paths (':'-separated), $2 = kotlin-android-extensions jar.
set -e
T=$PWD/target; rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes
S=; P=
for a in ${1//:/ }; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' \
    -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
  [ -s $d/R.txt ] && P="$P:$(grep -o ' package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/app.ap_
# One full R (the app's); each library's R only subclasses its nested classes, so the ids are shared (fields resolve via superclass).
A=$(grep -o ' package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2); RA=$T/r/${A//.//}/R.java
C=$(grep -o 'public static final class [a-z]*' $RA | cut -d' ' -f5); sed -i 's/public static final class/public static class/' $RA
for p in ${P//:/ }; do mkdir -p $T/r/${p//.//}
  { echo "package $p; public final class R {"; for c in $C; do echo "public static class $c extends $A.R.$c {}"; done; echo "}"; } > $T/r/${p//.//}/R.java
done
javac -nowarn --release 8 -d $T/classes $(find $T/r -name '*.java')
# The published plugin is built for kotlin-compiler-embeddable; kotlin-maven-plugin runs the unshaded compiler.
cat > $T/Relocate.java <<'JAVA'
import java.io.*; import java.util.zip.*;
public class Relocate {
  public static void main(String[] a) throws Exception {
    try (var in = new ZipInputStream(new FileInputStream(a[0])); var out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes(); out.putNextEntry(new ZipEntry(e.getName()));
        out.write(e.getName().endsWith(".class") ? fix(b) : b);
      }
    }
  }
  static byte[] fix(byte[] b) throws IOException {
    var in = new DataInputStream(new ByteArrayInputStream(b)); var bo = new ByteArrayOutputStream(); var out = new DataOutputStream(bo);
    out.write(in.readNBytes(8)); int n = in.readUnsignedShort(); out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int t = in.readUnsignedByte(); out.writeByte(t);
      switch (t) {
        case 1 -> out.writeUTF(in.readUTF().replace("org/jetbrains/kotlin/com/intellij", "com/intellij").replace("org.jetbrains.kotlin.com.intellij", "com.intellij"));
        case 5, 6 -> { out.write(in.readNBytes(8)); i++; }
        case 7, 8, 16, 19, 20 -> out.write(in.readNBytes(2));
        case 15 -> out.write(in.readNBytes(3));
        default -> out.write(in.readNBytes(4));
      }
    }
    out.write(in.readAllBytes()); return bo.toByteArray();
  }
}
JAVA
java $T/Relocate.java $2 $T/kae.jar

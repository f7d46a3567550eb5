#!/usr/bin/env bash
# Packages the manifest and resources with aapt under the ids that R.java holds.
set -euo pipefail
mkdir -p target/res/values target/res/raw
npm ci --no-audit --no-fund
for font in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
    name=${font,,}
    name=${name//[@-]/}
    cp "$font" "target/res/raw/${name//\//_}"
done
awk 'BEGIN { print "<resources>" }
    /static final class/ { type = $5 }
    /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
        printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
    END { print "</resources>" }' src/main/java/com/dorrimex/tbhmobile/R.java > target/res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/res -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/tbhmobile.ap_

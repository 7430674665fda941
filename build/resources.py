#!/usr/bin/env python3
"""Build step: the listed sources, Android libraries and resources.

Copies the files of build-list.txt into target/listed-src (the build's source folder), puts the
classes.jar of each AAR that Maven copied into target/aars onto the class paths
(target/classes), pins the resource ids that the given R$*.java files keep (public.xml), and runs
Debian's aapt over src/main/res, src/main/assets and the AARs' res into R.java and the resource
package that Robolectric loads (target/resources.ap_, named in
com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
RES = os.path.join(BASE, "src", "main", "res")
ASSETS = os.path.join(BASE, "src", "main", "assets")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages of the first commit that use R from the one resource table
OWN_PACKAGES = [
    "com.bytedance.ies.android.rifle.impl.core", "com.bytedance.ies.android.rifle.impl.web",
    "com.bytedance.ies.bullet.ui.common", "com.bytedance.ies.dmt", "com.bytedance.sdk.bdlynx",
    "com.bytedance.ugc.uikit", "com.ss.android.downloadlib", "com.ss.android.ugc.awemenplay",
]
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "integer": "integer",
              "bool": "bool", "style": "style", "array": "array", "string-array": "array",
              "integer-array": "array", "plurals": "plurals", "attr": "attr", "declare-styleable": None}


def unpack_aars():
    """Unpacks each AAR that Maven copied into target/aars, and its classes.jar into target/classes."""
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        folder = aar[:-4]
        if os.path.isdir(folder) and os.path.getmtime(folder) >= os.path.getmtime(aar):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder, [n for n in z.namelist() if n == "classes.jar" or n == "AndroidManifest.xml" or n.startswith("res/")])
        for values in glob.glob(os.path.join(folder, "res", "values*", "*.xml")):
            aapt1_values(values)
        if os.path.exists(os.path.join(folder, "classes.jar")):
            with zipfile.ZipFile(os.path.join(folder, "classes.jar")) as z:
                z.extractall(os.path.join(TARGET, "aar-classes"), [n for n in z.namelist()
                                                             if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    # each build starts from the AARs' classes alone, so no class of a file left out of the list stays
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, "kotlin-classes"), ignore_errors=True)
    shutil.copytree(os.path.join(TARGET, "aar-classes"), os.path.join(TARGET, "classes"))


def aapt1_values(path):
    """Writes the two forms of newer values files that Debian's aapt doesn't take in its own forms."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def defined_resources():
    """{type: set(name)} of the resources under src/main/res."""
    found = {}
    for path in glob.glob(os.path.join(RES, "*", "*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        name = os.path.basename(path).split(".")[0]
        if folder != "values":
            found.setdefault(folder, set()).add(name)
            with open(path, "rb") as f:
                for m in re.finditer(rb'@\+id/([A-Za-z0-9_]+)', f.read()):
                    found.setdefault("+id", set()).add(m.group(1).decode())
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for m in re.finditer(r'<(item|[a-z-]+)\s+([^>]*?)name="([^"]+)"', text):
            tag, attrs, name = m.groups()
            kind = re.search(r'type="([a-z]+)"', attrs) if tag == "item" else None
            kind = kind.group(1) if kind else VALUE_TAGS.get(tag)
            if kind:
                found.setdefault(kind, set()).add(name.replace(".", "_"))
    return found


def pinned_ids(defined):
    """public.xml lines for the defined resources whose ids the given R$*.java files keep
    (an id that only a layout's @+id makes is declared here too, as aapt wants it in values)."""
    ids = {}
    for path in glob.glob(os.path.join(BASE, "src", "main", "java", "**", "R$*.java"), recursive=True):
        kind = os.path.basename(path)[2:-5]
        known = defined.get(kind, set()) | (defined.get("+id", set()) if kind == "id" else set())
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', f.read()):
                if name in known:
                    ids[(kind, name)] = int(value, 0)
    return (['  <item type="id" name="%s" />' % n for (k, n) in sorted(ids) if k == "id" and n not in defined.get("id", ())]
            + ['  <public type="%s" name="%s" id="0x%08x" />' % (k, n, v) for (k, n), v in sorted(ids.items())])


def listed_sources():
    """Copies the files that build-list.txt names out of src/main/java into target/listed-src."""
    out = os.path.join(TARGET, "listed-src")
    shutil.rmtree(out, ignore_errors=True)
    with open(os.path.join(BASE, "build-list.txt"), encoding="utf-8") as f:
        for name in filter(None, (line.strip() for line in f)):
            os.makedirs(os.path.dirname(os.path.join(out, name)), exist_ok=True)
            shutil.copy2(os.path.join(BASE, "src", "main", "java", name), os.path.join(out, name))


def main():
    listed_sources()
    unpack_aars()
    aar_dirs = sorted(d for d in glob.glob(os.path.join(TARGET, "aars", "*")) if os.path.isdir(d))
    res_dirs = [RES] + [os.path.join(d, "res") for d in aar_dirs if os.path.isdir(os.path.join(d, "res"))]
    packages = list(OWN_PACKAGES)
    for d in aar_dirs:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.isdir(os.path.join(d, "res")) and os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    pinned = os.path.join(TARGET, "pinned-res", "values")
    os.makedirs(pinned, exist_ok=True)
    with open(os.path.join(pinned, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n"
                % "\n".join(pinned_ids(defined_resources())))
    gen = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(packages)))]
    for d in [os.path.dirname(pinned)] + res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_")))


if __name__ == "__main__":
    sys.exit(main())

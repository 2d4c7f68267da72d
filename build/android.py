#!/usr/bin/env python3
"""The Android steps of the Maven build (run by maven-antrun-plugin at generate-sources).

1. target/build-src: src/main/java less the files that build-excludes.txt lists.
2. target/aar/*.aar (copied by maven-dependency-plugin): unpacked; their classes go to
   target/classes, their res/ to aapt.
3. aapt (Debian's, against framework-res.apk): R.java for the manifest package, for every R
   package that code in the build names and for the AARs' packages, and the packed resources
   target/resources.ap_ that Robolectric loads.
4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

SRC = "src/main/java"
OUT = "target"
BUILD_SRC = OUT + "/build-src"
R_OUT = OUT + "/generated-sources/r"
MANIFEST = "src/main/AndroidManifest.xml"
RES = "src/main/res"
ASSETS = "src/main/assets"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
RES_TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|"
             "interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml")


def excluded():
    out = set()
    with open("build-excludes.txt", encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                out.add(line)
    return out


def sync_sources():
    """Copies each built source to BUILD_SRC when it changed; drops what is no longer built."""
    skip = excluded()
    wanted = set()
    for folder, _, names in os.walk(SRC):
        for n in names:
            rel = os.path.relpath(os.path.join(folder, n), SRC)
            if rel in skip:
                continue
            wanted.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(BUILD_SRC, rel)
            s = os.stat(src)
            try:
                d = os.stat(dst)
                if d.st_size == s.st_size and int(d.st_mtime) == int(s.st_mtime):
                    continue
            except FileNotFoundError:
                os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    for folder, _, names in os.walk(BUILD_SRC):
        for n in names:
            rel = os.path.relpath(os.path.join(folder, n), BUILD_SRC)
            if rel not in wanted:
                os.remove(os.path.join(BUILD_SRC, rel))
    return wanted


def unpack_aars():
    """Unpacks each AAR once; returns [(package, res dir)] for aapt."""
    libs = []
    for aar in sorted(glob.glob(OUT + "/aar/*.aar")):
        folder = aar[:-4]
        stamp = folder + "/.unpacked"
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            open(stamp, "w").close()
        for jar in glob.glob(folder + "/classes.jar") + glob.glob(folder + "/libs/*.jar"):
            with zipfile.ZipFile(jar) as z:
                z.extractall(OUT + "/classes")
        manifest = open(folder + "/AndroidManifest.xml", encoding="utf-8").read()
        package = re.search(r'package="([\w.]+)"', manifest).group(1)
        res = folder + "/res"
        libs.append((package, res if os.path.isdir(res) and os.listdir(res) else None))
    return libs


def r_packages(files):
    """Packages whose R the built code names: imported, written out, or its own package's."""
    own_r = {os.path.dirname(f).replace("/", ".") for f in files if re.search(r"(^|/)R\.(java|kt)$", f)}
    wanted = set()
    use = re.compile(r"(?<![\w.])R\.(?:%s)\b" % RES_TYPES)
    for rel in files:
        if not rel.endswith((".java", ".kt")):
            continue
        text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
        imports = re.findall(r"^\s*import\s+([\w.]+)\.R(?:\.\w+)*\s*;?\s*$", text, re.M)
        wanted.update(imports)
        wanted.update(re.findall(r"(?<![\w.])((?:[a-z_]\w*\.)+[a-z_]\w*)\.R\.(?:%s)\b" % RES_TYPES, text))
        if not imports and use.search(text):
            m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            if m:
                wanted.add(m.group(1))
    return {p for p in wanted if p not in own_r and p != "android" and not p.startswith("android.")}


def aapt(libs, files):
    app = re.search(r'package="([\w.]+)"', open(MANIFEST, encoding="utf-8").read()).group(1)
    extra = (r_packages(files) | {p for p, _ in libs}) - {app}
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_OUT, "-F", OUT + "/resources.ap_"]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    if extra:
        cmd += ["--extra-packages", ":".join(sorted(extra))]
    subprocess.run(cmd, check=True)
    return app


def robolectric_config(app):
    folder = OUT + "/test-classes/com/android/tools"
    os.makedirs(folder, exist_ok=True)
    here = os.getcwd()
    with open(folder + "/test_config.properties", "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s/%s\n" % (here, MANIFEST))
        f.write("android_resource_apk=%s/%s/resources.ap_\n" % (here, OUT))
        if os.path.isdir(ASSETS):
            f.write("android_merged_assets=%s/%s\n" % (here, ASSETS))
        f.write("android_custom_package=%s\n" % app)


def main():
    files = sync_sources()
    libs = unpack_aars()
    app = aapt(libs, files)
    robolectric_config(app)


if __name__ == "__main__":
    sys.exit(main())

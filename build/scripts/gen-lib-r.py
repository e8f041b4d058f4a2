#!/usr/bin/env python3
"""Writes one R.java per library package: the symbols of that AAR's R.txt, with the values of the
app's R (made by aapt from the merged resources). Usage: gen-lib-r.py <r dir> <app package> <aars dir>"""
import os, re, sys
from collections import defaultdict

rdir, app_pkg, aars = sys.argv[1:4]
app_r = open(os.path.join(rdir, *app_pkg.split("."), "R.java")).read()
decl = {}
for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
    kind, body = m.group(1), m.group(2)
    for d in re.finditer(r"public static final (int(?:\[\])?) (\w+)\s*=\s*(.*?);", body, re.S):
        decl[(kind, d.group(2))] = f"public static final {d.group(1)} {d.group(2)}={d.group(3).strip()};"
symbols, missing = defaultdict(dict), 0
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg == app_pkg:
        continue
    for line in open(rtxt):
        parts = line.split()
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if key in decl:
            symbols[pkg].setdefault(parts[1], {})[parts[2]] = decl[key]
        else:
            missing += 1
for pkg, kinds in symbols.items():
    out = os.path.join(rdir, *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for kind in sorted(kinds):
            f.write(f"  public static final class {kind} {{\n")
            for n in sorted(kinds[kind]):
                f.write(f"    {kinds[kind][n]}\n")
            f.write("  }\n")
        f.write("}\n")
print(f"gen-lib-r: {len(symbols)} library R classes, {missing} symbols absent from the app's R skipped")

#!/usr/bin/env python3
"""Merges resource folders into one for a single aapt run (aapt1 can't overlay the AARs' res).
Usage: merge-res.py <out> <res dir>... (highest priority first: the app's own res).
- each <attr> gets one definition in values/ (formats unioned, enum/flag children from the first
  definition that has them); <declare-styleable>s are unioned and hold plain references;
- <id name=x/> becomes <item type="id" name="x"/>; every @+id/ in a file resource is declared;
- the first definition per (folder, type, name) and per file wins."""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("android", "http://schemas.android.com/apk/res/android")
ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")

out, dirs = sys.argv[1], sys.argv[2:]
shutil.rmtree(out, ignore_errors=True)
attrs = {}          # name -> Element
styleables = {}     # name -> list of attr names (ordered)
values = {}         # folder -> {(type, name): Element}
files = set()
ids = set()
ITEM_TYPES = {"string", "color", "dimen", "style", "integer", "bool", "array", "string-array",
              "integer-array", "plurals", "fraction", "drawable", "item"}


def add_attr(el):
    name = el.get("name")
    fmt = set(filter(None, (el.get("format") or "").split("|")))
    kids = [c for c in el if c.tag in ("enum", "flag")]
    if name not in attrs:
        a = ET.Element("attr", {"name": name})
        if fmt:
            a.set("format", "|".join(sorted(fmt)))
        a.extend(kids)
        attrs[name] = a
        return
    a = attrs[name]
    old = set(filter(None, (a.get("format") or "").split("|")))
    if fmt | old:
        a.set("format", "|".join(sorted(fmt | old)))
    if kids and not len(a):
        a.extend(kids)


for res in dirs:
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        if not os.path.isdir(path):
            continue
        if folder == "values" or folder.startswith("values-"):
            bucket = values.setdefault(folder, {})
            for f in sorted(os.listdir(path)):
                if not f.endswith(".xml"):
                    continue
                root = ET.parse(os.path.join(path, f)).getroot()
                for el in root:
                    if not isinstance(el.tag, str):
                        continue
                    tag, name = el.tag, el.get("name")
                    if tag == "attr":
                        if not name.startswith("android:"):
                            add_attr(el)
                    elif tag == "declare-styleable":
                        lst = styleables.setdefault(name, [])
                        for a in el:
                            if a.tag != "attr":
                                continue
                            an = a.get("name")
                            if not an.startswith("android:") and (a.get("format") or len(a)):
                                add_attr(a)
                            elif not an.startswith("android:") and an not in attrs:
                                add_attr(a)
                            if an not in lst:
                                lst.append(an)
                    elif tag == "id" or (tag == "item" and el.get("type") == "id"):
                        ids.add(name)
                    elif tag in ITEM_TYPES:
                        key = (el.get("type") if tag == "item" else tag, name)
                        if tag in ("array", "string-array", "integer-array"):
                            key = ("array", name)
                        bucket.setdefault(key, el)
        else:
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            for f in sorted(os.listdir(path)):
                dst = os.path.join(out, folder, f)
                key = (folder, os.path.splitext(f)[0].split(".")[0])
                if key in files:
                    continue
                files.add(key)
                shutil.copyfile(os.path.join(path, f), dst)
                if f.endswith(".xml"):
                    ids.update(re.findall(r'@\+id/([\w.]+)', open(dst, encoding="utf-8").read()))

for folder, bucket in values.items():
    root = ET.Element("resources")
    if folder == "values":
        root.extend(attrs.values())
        for name, lst in styleables.items():
            s = ET.SubElement(root, "declare-styleable", {"name": name})
            for an in lst:
                ET.SubElement(s, "attr", {"name": an})
        for i in sorted(ids):
            ET.SubElement(root, "item", {"type": "id", "name": i})
    root.extend(bucket.values())
    os.makedirs(os.path.join(out, folder), exist_ok=True)
    ET.ElementTree(root).write(os.path.join(out, folder, "values.xml"), encoding="utf-8", xml_declaration=True)
print(f"merge-res: {len(dirs)} res dirs, {len(attrs)} attrs, {len(styleables)} styleables, {len(ids)} ids")

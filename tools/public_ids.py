#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to the id
that src/main/java/com/nd/famlink/R.java gives it, so that aapt packages it under that id.
Run it after adding a resource: python3 tools/public_ids.py"""
import os, re, sys
from xml.etree import ElementTree

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
res = os.path.join(root, "src/main/res")
r_java = open(os.path.join(root, "src/main/java/com/nd/famlink/R.java"), encoding="utf-8").read()

ids = {}
for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", r_java, re.S):
    kind = block.group(1)
    for m in re.finditer(r"public static final int (\w+)=(0x[0-9a-fA-F]+);", block.group(2)):
        ids[(kind, m.group(1))] = m.group(2)

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array",
              "attr": "attr", "declare-styleable": None, "item": None, "plurals": "plurals",
              "integer": "integer", "bool": "bool", "drawable": "drawable"}
found = set()
for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    path = os.path.join(res, folder)
    for name in sorted(os.listdir(path)):
        full = os.path.join(path, name)
        if kind == "values":
            if name in ("public.xml", "ids.xml"):
                continue
            tree = ElementTree.parse(full)
            for el in tree.getroot():
                t = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                if el.tag == "declare-styleable":
                    for attr in el.findall("attr"):
                        if attr.get("format") or len(attr):
                            found.add(("attr", attr.get("name")))
                    continue
                if t:
                    found.add((t, el.get("name").replace(".", "_")))
        else:
            found.add((kind, name.split(".")[0]))
            if name.endswith(".xml"):
                text = open(full, encoding="utf-8").read()
                for m in re.finditer(r'@\+id/(\w+)', text):
                    found.add(("id", m.group(1)))

layout_ids = sorted(n for k, n in found if k == "id")
with open(os.path.join(res, "values/ids.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_ids.py: the ids that layouts declare. -->\n<resources>\n')
    out.write("".join('    <item type="id" name="%s" />\n' % n for n in layout_ids) + "</resources>\n")
lines, missing = [], []
for kind, name in sorted(found):
    if (kind, name) in ids:
        lines.append('    <public type="%s" name="%s" id="%s" />' % (kind, name, ids[(kind, name)]))
    elif not name.startswith("android:"):
        missing.append("%s/%s" % (kind, name))
with open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_ids.py from R.java. -->\n<resources>\n')
    out.write("\n".join(lines) + "\n</resources>\n")
if missing:
    sys.exit("not in R.java: " + ", ".join(missing))

#!/usr/bin/env python3
"""Keeps the first commit's resource ids: writes values/public.xml into a copy of res/ for aapt,
one <public> line for each resource that res/ defines and the committed R.java names."""
import os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
named = re.findall(r"class (\w+) \{|int (\w+) = (\d+);", open(r_java, encoding="utf-8").read())
ids, kind = [], None
for cls, name, value in named:
    if cls:
        kind = cls
    elif kind != "styleable":
        ids.append((kind, name, int(value)))

defined, real = set(), {}
value_tags = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array", "integer": "integer", "bool": "bool"}
for folder in os.listdir(res):
    kind = folder.split("-")[0]
    for f in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, f)
        text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        if kind == "values":
            for tag, name in re.findall(r"<([\w-]+)\s[^>]*?name=\"([\w.]+)\"", text):
                if tag == "item":
                    m = re.search(r"<item\s[^>]*?type=\"(\w+)\"[^>]*?name=\"%s\"|<item\s[^>]*?name=\"%s\"[^>]*?type=\"(\w+)\"" % (name, name), text)
                    if m:
                        defined.add((m.group(1) or m.group(2), name))
                elif tag in value_tags:
                    defined.add((value_tags[tag], name.replace(".", "_")))
                    real[name.replace(".", "_")] = name
        else:
            defined.add((kind, f.split(".")[0]))
        defined.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))

lines = []
for kind, name, value in ids:
    if (kind, name) in defined:
        if kind == "id":
            lines.append('  <item type="id" name="%s"/>' % name)
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, real.get(name, name), value))
with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n%s\n</resources>\n" % "\n".join(lines))

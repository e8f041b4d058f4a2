#!/usr/bin/env python3
"""Copies the source tree $1 to $3, less the files listed in $2 (paths relative to $1; # comments).
Files whose content is unchanged are not rewritten, so the compilers see stable timestamps."""
import os, shutil, sys

src, listing, out = sys.argv[1:4]
left_out = {l.strip() for l in open(listing) if l.strip() and not l.startswith("#")}
wanted = set()
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel not in left_out:
            wanted.add(rel)
for d, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel not in wanted:
            os.remove(os.path.join(d, f))
for rel in wanted:
    a, b = os.path.join(src, rel), os.path.join(out, rel)
    if os.path.exists(b) and open(a, "rb").read() == open(b, "rb").read():
        continue
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copy2(a, b)
print(f"copy-sources: {len(wanted)} files, {len(left_out)} left out")

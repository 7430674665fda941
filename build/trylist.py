#!/usr/bin/env python3
"""Finds which candidate files compile together with the build list.

usage: python3 build/trylist.py CANDIDATES_FILE  (from the checkout root; paths under src/main/java)
Writes build-list.txt = the current list + the candidates that compile, by compiling, dropping the
candidate files that the compiler names in errors, and again, until the build passes.
Files of the current list that fail are reported and the run stops.
Writes the dropped candidates with their errors into trylist-dropped.txt (not tracked).
"""
import os, re, subprocess, sys

root = os.getcwd()
listed = os.path.join(root, "target", "listed-src") + "/"
base = [l.strip() for l in open("build-list.txt") if l.strip()]
cands = [l.strip() for l in open(sys.argv[1]) if l.strip() and l.strip() not in base]
allfiles = set(base) | set(cands)
dropped = {}


def file_of_class(fqn):
    parts = fqn.split(".")
    for i in range(len(parts), 0, -1):
        for ext in (".java", ".kt"):
            p = "/".join(parts[:i]) + ext
            if p in allfiles:
                return p
    return None


while True:
    cur = base + [c for c in cands if c not in dropped]
    with open("build-list.txt", "w") as f:
        f.write("\n".join(sorted(cur)) + "\n")
    r = subprocess.run(["mvn", "-o", "-q", "compile"], capture_output=True, text=True,
                       env=dict(os.environ, MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx4g")))
    out = re.sub(r"\x1b\[[0-9;]*m", "", r.stdout + r.stderr)
    if r.returncode == 0:
        break
    bad = {}
    for line in out.splitlines():
        m = re.search(re.escape(listed) + r"(\S+?\.(?:java|kt))", line)
        if m:
            bad.setdefault(m.group(1), []).append(line.strip()[:300])
            continue
        m = re.match(r"\s*(?:\[ERROR\]\s*)?class (\S+), unresolved supertypes: (.*)", line)
        if m:
            p = file_of_class(m.group(1))
            if p:
                bad.setdefault(p, []).append("unresolved supertypes of %s: %s" % (m.group(1), m.group(2)))
    if not bad:
        print(out[-5000:])
        sys.exit("build fails outside the candidates")
    basebad = [b for b in bad if b not in cands]
    if basebad:
        for b in basebad:
            print("LIST FILE FAILS:", b, "\n  ".join(bad[b][:20]))
        sys.exit(1)
    for b, e in bad.items():
        dropped[b] = e
    print("round: dropped %d, %d left" % (len(bad), len(cur) - len(bad)), flush=True)

with open("trylist-dropped.txt", "w") as f:
    for b, e in sorted(dropped.items()):
        f.write(b + "\n" + "".join("    " + x + "\n" for x in e))
print("compiles: %d files in the list (%d new); dropped %d" % (len(cur), len(cur) - len(base), len(dropped)))

#!/usr/bin/env python3
"""Finds which source files compile, and writes the rest into app.xml's exclusion list.

Compiles every file of the main source roots with javac (no source path, so an excluded file is never
pulled in), drops each file that has an error, and repeats until what is left compiles.
Usage: python3 tools/excludes.py [--check] [--errors FILE]
  --check: only print how many files fail, and write nothing.
  --errors FILE: write the first round's javac output (every error of every file) to FILE.
The class path comes from target/classpath.txt, which
  mvn -q -pl aars,app.xml generate-resources dependency:build-classpath \\
      -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile
writes (the tool runs it when the file is missing)."""
import os, re, subprocess, sys, tempfile

ROOT = os.path.normpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SOURCE_ROOTS = ["src/main/java", "stubs/java"]
APP = os.path.join(ROOT, "app.xml")
BEGIN, END = "<!-- EXCLUDES BEGIN", "<!-- EXCLUDES END -->"


def classpath():
    cp = os.path.join(ROOT, "target/classpath.txt")
    if not os.path.exists(cp):
        subprocess.run(["mvn", "-q", "-B", "-pl", "aars,app.xml", "generate-resources",
                        "dependency:build-classpath", "-Dmdep.outputFile=target/classpath.txt",
                        "-Dmdep.includeScope=compile"], cwd=ROOT, check=True)
    return open(cp).read().strip()


def sources():
    files = []
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for d, _, names in os.walk(base):
            for n in names:
                if n.endswith(".java"):
                    files.append(os.path.relpath(os.path.join(d, n), ROOT))
    return sorted(files)


def compile_errors(files, cp):
    with tempfile.TemporaryDirectory() as out:
        argfile = os.path.join(out, "files.txt")
        with open(argfile, "w") as f:
            f.write("\n".join(files))
        proc = subprocess.run(
            ["javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8",
             "-Xlint:-options", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW",
             "-implicit:none", "-sourcepath", "", "-proc:none", "-cp", cp, "-d", out, "@" + argfile],
            cwd=ROOT, capture_output=True, text=True)
    text = proc.stdout + proc.stderr
    bad = set()
    for m in re.finditer(r"^(\S+\.java):\d+: error:", text, re.M):
        bad.add(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT))
    if proc.returncode != 0 and not bad:
        sys.exit("javac failed without a file error:\n" + text[-3000:])
    return bad, text


def main():
    check = "--check" in sys.argv
    errors_file = sys.argv[sys.argv.index("--errors") + 1] if "--errors" in sys.argv else None
    cp = classpath()
    files = sources()
    left = list(files)
    first = True
    while True:
        bad, text = compile_errors(left, cp)
        if first and errors_file:
            open(errors_file, "w").write(text)
        first = False
        print("compiling %d files: %d with errors" % (len(left), len(bad)), file=sys.stderr)
        if not bad:
            break
        left = [f for f in left if f not in bad]
    excluded = sorted(set(files) - set(left))
    print("%d of %d files compile; %d excluded" % (len(left), len(files), len(excluded)))
    if check:
        return
    rel = []
    for f in excluded:
        for root in SOURCE_ROOTS:
            if f.startswith(root + "/"):
                rel.append(f[len(root) + 1:])
    xml = open(APP, encoding="utf-8").read()
    start = xml.index(BEGIN)
    start = xml.index("\n", start) + 1
    stop = xml.index(END)
    body = "".join("            <exclude>%s</exclude>\n" % r for r in rel)
    open(APP, "w", encoding="utf-8").write(xml[:start] + body + xml[stop:])


if __name__ == "__main__":
    main()

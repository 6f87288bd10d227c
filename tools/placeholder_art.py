#!/usr/bin/env python3
"""Writes placeholder art: one small solid PNG per drawable name, in src/main/res/drawable.
The colour comes from the name, so different pictures differ; names that mark a state (pressed,
selected, checked, focused, disabled ...) get a darker or paler shade of their base picture's colour,
so that a control's states can be told apart. Existing files are left alone.
Usage: python3 tools/placeholder_art.py NAME [NAME ...]"""
import colorsys, hashlib, os, re, struct, sys, zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
OUT = os.path.join(ROOT, "src/main/res/drawable")
STATES = {"pressed": 0.55, "press": 0.55, "down": 0.55, "sel": 0.7, "selected": 0.7, "checked": 0.7,
          "check": 0.7, "on": 0.7, "focus": 0.8, "focused": 0.8, "hover": 0.8, "disable": 1.4,
          "disabled": 1.4, "off": 1.4, "unsel": 1.0, "normal": 1.0, "nor": 1.0, "unchecked": 1.0}


def colour(name):
    parts = name.split("_")
    shade = 1.0
    if len(parts) > 1 and parts[-1] in STATES:
        shade = STATES[parts[-1]]
        name = "_".join(parts[:-1])
    digest = hashlib.md5(name.encode()).digest()
    hue = digest[0] / 255.0
    r, g, b = colorsys.hsv_to_rgb(hue, 0.55, 0.85)
    if shade < 1:
        r, g, b = r * shade, g * shade, b * shade
    elif shade > 1:
        r, g, b = [c + (1 - c) * (shade - 1) for c in (r, g, b)]
    return bytes(int(c * 255) for c in (r, g, b))


def png(rgb, size=16):
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def main():
    os.makedirs(OUT, exist_ok=True)
    for name in sys.argv[1:]:
        if not re.match(r"^[a-z0-9_]+$", name):
            sys.exit("not a resource name: " + name)
        existing = [f for f in os.listdir(OUT) if f.split(".")[0] == name]
        if existing:
            continue
        with open(os.path.join(OUT, name + ".png"), "wb") as f:
            f.write(png(colour(name)))


if __name__ == "__main__":
    main()

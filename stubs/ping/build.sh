#!/bin/sh
# Builds the stand-in for the native ping library of NetworkSettings.PingUtility (see
# ping_utility.c) and installs it where PingUtility loads it on Linux: /usr/local/lib/PingUtility.so.
# Needs gcc and a JDK (JAVA_HOME, or the one javac belongs to). Run as root for the install.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
: "${JAVA_HOME:=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
gcc -O2 -Wall -Wextra -shared -fPIC \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/PingUtility.so" "$here/ping_utility.c"
install -D -m 0755 "$out/PingUtility.so" "${DESTDIR:-}/usr/local/lib/PingUtility.so"
echo "installed ${DESTDIR:-}/usr/local/lib/PingUtility.so"

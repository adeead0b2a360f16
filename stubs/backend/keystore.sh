#!/usr/bin/env bash
# Stand-in backend (stubs/backend): makes its self-signed certificate at build time (Maven,
# generate-test-resources). One PKCS12 file, password "backend": the server's key, and the trust
# store of runs and tests (-Djavax.net.ssl.trustStore). Its SAN list is every host in stubs/backend/hosts.
# It also writes the hosts file that runs use: the same names on a loopback address of this checkout
# (127.x.y.1, from its path), so that runs in two checkouts on one machine don't share a server.
# Usage: keystore.sh <keytool> <hosts file> <keystore> <hosts file for runs>
set -euo pipefail
KEYTOOL=$1; HOSTS=$2; KS=$3; RUN_HOSTS=$4
h=$(printf %s "$(cd "$(dirname "$HOSTS")" && pwd)" | cksum | cut -d' ' -f1)
mkdir -p "$(dirname "$RUN_HOSTS")"
sed "/ localhost$/!s/^127\.0\.0\.1 /127.$((h % 250 + 1)).$((h / 250 % 250 + 1)).1 /" "$HOSTS" > "$RUN_HOSTS"
[ -f "$KS" ] && [ "$KS" -nt "$HOSTS" ] && [ "$KS" -nt "$0" ] && exit 0
mkdir -p "$(dirname "$KS")"; rm -f "$KS"
san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf ",dns:%s", $i }' "$HOSTS")
"$KEYTOOL" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
  -ext "SAN=ip:127.0.0.1$san" -storetype PKCS12 -keystore "$KS" -storepass backend -keypass backend

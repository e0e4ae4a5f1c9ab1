#!/usr/bin/env bash
# Compiles the Kotlin sources before javac, with the Kotlin compiler that Maven copied into
# <target>/kotlinc. Arguments: the build folder and Maven's compile class path. The opened AAR
# classes come first on the class path: kotlinc does not read classes from its output folder.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
exec java -Xmx2g -cp "$target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -nowarn -jvm-target 17 -module-name readonly \
  -d "$target/classes" -cp "$target/aar-classes:$2" \
  src/main/java stubs "$target/generated-sources/r"

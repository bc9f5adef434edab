#!/bin/bash
# butterknife-compiler writes a binding for every annotated class of a file it is given; where that
# class's binding is checked in under src/main/java, the generated copy is dropped.
set -eu
gen=target/generated-sources/butterknife
[ -d "$gen" ] || exit 0
cd "$gen"
find . -name '*_ViewBinding.java' | while read -r f; do
  if [ -f "../../../src/main/java/$f" ]; then rm "$f"; fi
done

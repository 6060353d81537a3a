#!/usr/bin/env python3
"""Finds which files of src/main/java compile now, and rewrites README.md's list of the files left
out of the build. It compiles Kotlin then Java directly (not through Maven), drops each file that
fails, and repeats until the rest compiles; the first error of each dropped file is its reason.
Files listed as "- `path` — reason (kept)" stay out with their reason.
Run after `mvn generate-sources` (it needs the AAR classes and aapt's R sources under target/):
    python3 tools/list-left-out.py
"""
import subprocess, re, os, sys, glob
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__))); SRC=ROOT+'/src/main/java'
M=os.path.expanduser('~/.m2/repository')
kc=':'.join([M+'/org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar',
 M+'/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar',
 M+'/org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar',
 M+'/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar']+glob.glob(M+'/org/jetbrains/intellij/deps/trove4j/*/*.jar')+glob.glob(M+'/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar')+glob.glob(M+'/org/jetbrains/annotations/13.0/*.jar'))
T=ROOT+'/target/left-out'; os.makedirs(T,exist_ok=True)
subprocess.run(['mvn','-B','-q','-o','dependency:build-classpath','-Dmdep.outputFile='+T+'/cp.txt'],cwd=ROOT,check=True)
subprocess.run(['rm','-rf',T+'/r']); os.makedirs(T+'/r')
subprocess.run(['javac','-nowarn','-d',T+'/r']+glob.glob(ROOT+'/target/generated-sources/aapt/**/*.java',recursive=True),check=True)
cp=open(T+'/cp.txt').read().strip()+':'+ROOT+'/target/aar-classes:'+T+'/r'  # AAR classes only: target/classes also holds the last build's
README=ROOT+'/README.md'
kept={m.group(1):m.group(2) for m in re.finditer(r'^- `(src/main/java/[^`]*)` — (.*\(kept\))$',open(README).read(),re.M)}
excl=set(kept); reasons=dict(kept)
allf=sorted(p for p in (os.path.relpath(os.path.join(d,f),ROOT) for d,_,fs in os.walk(SRC) for f in fs) if p.endswith(('.kt','.java')))
extra_src=[os.path.join(d,f) for d,_,fs in os.walk(ROOT+'/stubs') for f in fs if f.endswith(('.kt','.java'))]
def run_k(files):
    out=T+'/kout'; subprocess.run(['rm','-rf',out]); os.makedirs(out)
    args=['java','-Xmx5g','-cp',kc,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17','-Xnullability-annotations=@android.annotation:warn','-nowarn','-cp',cp,'-d',out]+[ROOT+'/'+f for f in files]+extra_src
    r=subprocess.run(args,capture_output=True,text=True,cwd=ROOT); open(T+'/kotlinc.log','w').write(r.stdout+r.stderr); return r.stdout+r.stderr
def run_j(files):
    out=T+'/jout'; subprocess.run(['rm','-rf',out]); os.makedirs(out)
    jf=[ROOT+'/'+f for f in files if f.endswith('.java')]+[s for s in extra_src if s.endswith('.java')]
    if not jf: return ''
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-d',out,'-cp',cp+':'+T+'/kout']+jf,capture_output=True,text=True,cwd=ROOT); return r.stdout+r.stderr
it=0
while True:
    it+=1
    files=[f for f in allf if f not in excl]
    o=run_k(files)
    bad={}
    for m in re.finditer(r'^([^:\n ]+\.kt):\d+:\d+: error: (.*)$',o,re.M):
        p=os.path.relpath(os.path.join(ROOT,m.group(1)),ROOT); bad.setdefault(p,m.group(2))
    if 'exception:' in o and not bad: print(o[-3000:]); sys.exit(1)
    if bad:
        for p,e in bad.items():
            if p.startswith('src/'): excl.add(p); reasons[p]=e
            else: print('EXTRA ERR',p,e)
        print('iter',it,'kotlin bad',len(bad),flush=True); continue
    o=run_j(files)
    badj={}
    for m in re.finditer(r'^([^:\n ]+\.java):\d+: error: (.*)\n(?:.*\n){2}(?:\s*symbol:\s*(.*)\n)?',o,re.M):
        p=os.path.relpath(os.path.join(ROOT,m.group(1)),ROOT); badj.setdefault(p,m.group(2)+(' '+m.group(3) if m.group(3) else ''))
    if badj:
        for p,e in badj.items():
            if p.startswith('src/'): excl.add(p); reasons[p]=e
            else: print('EXTRA ERR',p,e)
        print('iter',it,'java bad',len(badj),flush=True); continue
    break
lines=''.join('- `%s` — %s\n'%(p,reasons[p].rstrip('.')) for p in sorted(excl))
text=open(README).read()
a=text.index('<!-- left-out:start -->'); b=text.index('<!-- left-out:end -->')
open(README,'w').write(text[:a]+'<!-- left-out:start -->\n'+lines+text[b:])
print('done; excluded',len(excl),'of',len(allf))
